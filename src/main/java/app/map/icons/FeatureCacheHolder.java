/*
 * Holds one LayoutCache, built with the argument 50, shared by every user of CACHE.
 */
package app.map.icons;

public abstract class FeatureCacheHolder {
    public static final LayoutCache CACHE = new LayoutCache(50);
}
