package dev.util;

/**
 * Tells a hashed list under which key each of its elements is found.
 */
public interface HashedListStrategy {

	Object getKey(Object element);
}
