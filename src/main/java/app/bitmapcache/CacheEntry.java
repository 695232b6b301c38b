package app.bitmapcache;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * Cache entry holding a bitmap, its metadata and a size value.
 */
public final class CacheEntry {
    public final Bitmap bitmap;
    public final Map metadata;
    public final int sizeBytes;

    public CacheEntry(Bitmap bitmap, Map metadata, int sizeBytes) {
        // All fields are final. The map reference is stored as given, and sizeBytes is not
        // checked.
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.sizeBytes = sizeBytes;
    }
}
