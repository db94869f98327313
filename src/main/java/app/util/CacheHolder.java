/*
 * Holds one shared LRU cache of up to 60 string-keyed objects, which can be cleared through the
 * singleton.
 */
package app.util;

import androidx.collection.LruCache;

public final class CacheHolder {
    public static final CacheHolder INSTANCE = new CacheHolder();
    public static final LruCache<String, Object> cache = new LruCache<>(60);

    public static CacheHolder getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        cache.evictAll();
    }
}
