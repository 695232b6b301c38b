/*
 * A MapSearchIntent subtype without state, exposed through one static instance.
 */
package app.mapsearch;

public final class MapSearchSingleton extends MapSearchIntent {

    public static final MapSearchSingleton instance = new MapSearchSingleton();
}
