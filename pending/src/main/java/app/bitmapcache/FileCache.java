/*
 * Declares the second-tier store contract: lookup, membership test, key listing, clearing and
 * trimming, with puts that take a bitmap, metadata and a content length.
 */
package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.Set;

/**
 * Second tier of {@link TieredImageCache}.
 */
public interface FileCache{
    void clear();

    CacheResult get(CacheKey cacheKey);

    void put(CacheKey cacheKey, Bitmap bitmap, Map additionalMetadata, int contentLength);

    void trimToSize(int i);

    boolean containsKey(CacheKey cacheKey);

    Set getKeys();
}
