package app.mapsearch

/** What the map's feature search last did; BASE until a search starts. */
enum class FeatureSearchEvent {
    BASE,
    FEATURE_SEARCHING,
    FEATURE_SEARCH_ANIMATING,
    FEATURE_SEARCH_RESULTS_UPDATED
}
