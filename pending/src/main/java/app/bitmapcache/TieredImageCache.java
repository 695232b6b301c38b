package app.bitmapcache;

import collection.MapCopies;

/**
 * Two-tier bitmap cache: lookups try the first tier, then the second;
 * stores go to the first tier only.
 */
public final class TieredImageCache implements ImageCache {

    public final SizedCache memoryCache;
    public final FileCache diskCache;

    public TieredImageCache(SizedCache memoryCache, FileCache diskCache) {
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    @Override
    public CacheResult get(CacheKey cacheKey) {
        CacheResult memoryResult = this.memoryCache.get(cacheKey);
        // A miss in memory falls through to disk. A disk hit is not copied back into memory.
        return memoryResult == null ? this.diskCache.get(cacheKey) : memoryResult;
    }

    @Override
    public void trimToSize(int i) {
        // Both tiers are trimmed with the same argument, memory first.
        this.memoryCache.trimToSize(i);
        this.diskCache.trimToSize(i);
    }

    @Override
    public void put(CacheKey cacheKey, CacheResult cacheResult) {
        // Key and result extras are copied before storing.
        this.memoryCache.put(new CacheKey(cacheKey.key, MapCopies.copy(cacheKey.extras)), cacheResult.bitmap, MapCopies.copy(cacheResult.extras));
    }

    @Override
    public void clear() {
        this.memoryCache.clear();
        this.diskCache.clear();
    }

    /** Queries both tiers and reports whether either matched. */
    public boolean containsKey(CacheKey cacheKey) {
        // Both tiers are always queried, because the two calls run before the || is evaluated.
        boolean inMemory = this.memoryCache.containsKey(cacheKey);
        boolean inDisk = this.diskCache.containsKey(cacheKey);
        return inMemory || inDisk;
    }
}
