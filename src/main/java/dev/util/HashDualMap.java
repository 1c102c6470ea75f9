package dev.util;

import java.util.HashMap;

/**
 * Map that finds values by key and keys by value.
 */
public class HashDualMap {

	protected HashMap fValues = new HashMap();

	protected HashMap fKeys = new HashMap();

	public Object put(Object key, Object value) {
		Object old = fValues.put(key, value);
		if (old != null) {
			fKeys.remove(old);
		}
		Object oldKey = fKeys.put(value, key);
		if (oldKey != null && !oldKey.equals(key)) {
			// the value moves to its new key: one key a value
			fValues.remove(oldKey);
		}
		return old;
	}

	public Object get(Object key) {
		return fValues.get(key);
	}

	public Object getKey(Object value) {
		return fKeys.get(value);
	}
}
