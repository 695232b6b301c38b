/*
 * Declares the first-tier store contract: lookup, membership test, key listing and a reported
 * size, with puts that take only a bitmap and its metadata.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.Set;

/**
 * First tier of {@link TieredImageCache}.
 */
public interface SizedCache {
    void clear();

    boolean containsKey(CacheKey cacheKey);

    CacheResult get(CacheKey cacheKey);
    void put(CacheKey cacheKey, Bitmap bitmap, Map additionalMetadata);

    void trimToSize(int i);

    Set getKeys();

    int getSize();
}
