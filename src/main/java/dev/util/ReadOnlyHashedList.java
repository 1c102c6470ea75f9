package dev.util;

import java.util.List;

/**
 * A list whose elements can be looked up by the key of its {@link HashedListStrategy}.
 */
public interface ReadOnlyHashedList extends List {

	/** the element stored under key, or null */
	Object getByKey(Object key);
}
