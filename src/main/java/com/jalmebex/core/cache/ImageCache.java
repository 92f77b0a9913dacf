/*
 * Holds values in an access-ordered LinkedHashMap, with every method guarded by the cache's lock.
 * get moves a key to the newest end, and put adds and then trims from the oldest end. remove hands
 * the value back without calling releaseValue.
 */
package com.jalmebex.core.cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of at most maxCapacity values; each value it evicts goes to releaseValue.
 */
public class ImageCache {
    private final int maxCapacity;
    /**
     * The third argument, true, orders entries by access, so iteration starts at the least
     * recently used key.
     */
    private final LinkedHashMap<Object, Cacheable> map = new LinkedHashMap<Object, Cacheable>(16, 0.75f, true);

    public ImageCache(int maxCapacity) {
        this.maxCapacity = maxCapacity;
    }

    public synchronized Cacheable get(Object key) {
        return map.get(key);
    }

    public synchronized void put(Object key, Cacheable value) {
        map.put(key, value);
        // A fresh iterator after the put starts at the eldest entry. With capacity 2 holding a and
        // b, putting c drops a.
        Iterator<Map.Entry<Object, Cacheable>> eldest = map.entrySet().iterator();
        while (map.size() > maxCapacity) {
            Cacheable evicted = eldest.next().getValue();
            eldest.remove();
            releaseValue(evicted);
        }
    }

    public synchronized Cacheable remove(Object key) {
        return map.remove(key);
    }

    protected void releaseValue(Cacheable value) {
    }
}
