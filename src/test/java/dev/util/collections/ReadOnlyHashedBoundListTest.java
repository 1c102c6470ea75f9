package dev.util.collections;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import dev.util.HashedListStrategy;

public class ReadOnlyHashedBoundListTest {

	static final HashedListStrategy STRATEGY = new HashedListStrategy() {
	};

	@Test
	public void readOnlyViewRefusesChanges() {
		List contained = new ArrayList(Arrays.asList("a", "bb", "ccc"));
		ReadOnlyHashedBoundList list = new ReadOnlyHashedBoundList(contained, STRATEGY);
		assertEquals("bb", list.get(1));
		assertEquals(3, list.size());
		try {
			list.add("dddd");
			fail();
		} catch (UnsupportedOperationException e) {
			assertEquals("The list is read-only", e.getMessage());
		}
		Runnable[] changes = {
			() -> list.remove(0), () -> list.remove("a"), () -> list.addAll(Arrays.asList("x")),
			() -> list.clear(), () -> list.set(0, "z"), () -> list.retainAll(Arrays.asList("a")),
			() -> { Iterator i = list.iterator(); i.next(); i.remove(); } };
		for (Runnable change : changes) {
			try {
				change.run();
				fail();
			} catch (UnsupportedOperationException e) {
			}
		}
		assertEquals(Arrays.asList("a", "bb", "ccc"), contained);
	}

	@Test
	public void changesPassHooks() {
		final List hooks = new ArrayList();
		final List[] contained = {new ArrayList()};
		HashedBoundList list = new HashedBoundList(() -> contained[0], STRATEGY) {
			protected boolean beforeAddElement(Object element) {
				hooks.add("add " + element);
				return !"no".equals(element);
			}
			protected boolean beforeRemoveElements(Collection elements) {
				hooks.add("remove " + elements);
				return true;
			}
		};
		list.add("a");
		list.add("no");
		list.add("bb");
		assertEquals(Arrays.asList("a", "bb"), contained[0]);
		list.removeAll(Arrays.asList("bb"));
		list.subList(0, 1).clear();
		assertEquals(Arrays.asList("add a", "add no", "add bb", "remove [bb]", "remove [a]"), hooks);
		contained[0] = new ArrayList(Arrays.asList("xyz"));
		assertEquals("xyz", list.get(0));
	}
}
