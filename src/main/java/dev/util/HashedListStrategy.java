package dev.util;

/**
 * The strategy a hashed list is made with.
 */
public interface HashedListStrategy {
}
