/*
 * Holds an imageLoader and an initially empty HashMap cache. The Context argument is not stored.
 */
package imageloading;

import android.content.Context;

import java.util.HashMap;

public final class ImageRequestCache {

    public final HashMap cache = new HashMap();
    public final j7.b_2 imageLoader;

    public ImageRequestCache(Context context, j7.b_2 imageLoader) {
        this.imageLoader = imageLoader;
    }
}
