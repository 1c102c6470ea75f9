package dev.util;

import java.util.List;

/**
 * A hashed list that refuses changes.
 */
public interface ReadOnlyHashedList extends List {
}
