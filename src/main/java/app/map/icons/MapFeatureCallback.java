/*
 * Callback that reports whether it is attached and receives any MapFeatureLayer that has changed.
 */
package app.map.icons;

public interface MapFeatureCallback {
    boolean isAttached();

    void onFeatureChanged(MapFeatureLayer mapFeatureLayer);
}
