package com.jalmebex.core.cache;

/**
 * A value that ImageCache holds.
 */
public interface Cacheable {
}
