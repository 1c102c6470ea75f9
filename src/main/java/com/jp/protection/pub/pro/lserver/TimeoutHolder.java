package com.jp.protection.pub.pro.lserver;

/**
 * An object whose locks or sessions expire after a timeout.
 */
public interface TimeoutHolder {

    /** The timeout in milliseconds */
    public long getTimeout();
}
