package dev.util.collections;

import dev.util.HashedListStrategy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * List bound to a contained list (given, or handed out by a provider); the
 * {@link HashedListStrategy} of its elements is not kept. Every change goes through the before... hooks;
 * a hook returning false leaves the list unchanged.
 */
public class HashedBoundList extends AbstractList {

	/**
	 * Hands out the list a HashedBoundList is bound to.
	 */
	public interface ContainedListProvider {

		List getContainedList();
	}

	protected ContainedListProvider fContainedListProvider;

	public HashedBoundList(final List list, HashedListStrategy strategy) {
		this(new ContainedListProvider() {
			public List getContainedList() {
				return list;
			}
		}, strategy);
	}

	public HashedBoundList(ContainedListProvider containedListProvider, HashedListStrategy strategy) {
		fContainedListProvider = containedListProvider;
	}

	public HashedBoundList(HashedListStrategy strategy) {
		this(new ArrayList(), strategy);
	}

	protected List getContainedList() {
		return fContainedListProvider.getContainedList();
	}

	protected boolean beforeAddElement(Object element) {
		return true;
	}

	protected boolean beforeRemoveElement(Object element) {
		return true;
	}

	protected boolean beforeAddElements(Collection elements) {
		return true;
	}

	protected boolean beforeRemoveElements(Collection elements) {
		return true;
	}

	public Object get(int index) {
		return getContainedList().get(index);
	}

	public int size() {
		return getContainedList().size();
	}

	public Object set(int index, Object element) {
		Object old = get(index);
		if (!beforeRemoveElement(old) || !beforeAddElement(element)) {
			return null;
		}
		return getContainedList().set(index, element);
	}

	public void add(int index, Object element) {
		if (beforeAddElement(element)) {
			getContainedList().add(index, element);
			modCount++;
		}
	}

	public Object remove(int index) {
		Object element = get(index);
		if (!beforeRemoveElement(element)) {
			return null;
		}
		modCount++;
		return getContainedList().remove(index);
	}

	public boolean addAll(Collection elements) {
		return addAll(size(), elements);
	}

	public boolean addAll(int index, Collection elements) {
		if (elements.isEmpty() || !beforeAddElements(elements)) {
			return false;
		}
		modCount++;
		return getContainedList().addAll(index, elements);
	}

	public boolean removeAll(Collection elements) {
		return removeElements(elements, true);
	}

	public boolean retainAll(Collection elements) {
		return removeElements(elements, false);
	}

	protected void removeRange(int fromIndex, int toIndex) {
		if (fromIndex < toIndex && beforeRemoveElements(new ArrayList(subList(fromIndex, toIndex)))) {
			modCount++;
			getContainedList().subList(fromIndex, toIndex).clear();
		}
	}

	/* removes the elements that are (or, when contained is false, are not) in elements */
	protected boolean removeElements(Collection elements, boolean contained) {
		Collection removed = new ArrayList();
		for (Iterator i = getContainedList().iterator(); i.hasNext();) {
			Object element = i.next();
			if (elements.contains(element) == contained) {
				removed.add(element);
			}
		}
		if (removed.isEmpty() || !beforeRemoveElements(removed)) {
			return false;
		}
		modCount++;
		return contained ? getContainedList().removeAll(elements) : getContainedList().retainAll(elements);
	}
}
