package app.bitmapcache;

/**
 * Bitmap cache keyed by {@link CacheKey}.
 */
public interface ImageCache {
    void clear();

    CacheResult get(CacheKey cacheKey);

    void put(CacheKey cacheKey, CacheResult cacheResult);

    /**
     * TieredImageCache passes the same value to both of its tiers.
     */
    void trimToSize(int i);
}
