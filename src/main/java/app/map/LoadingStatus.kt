package app.map

/**
 * Load state of the map's features.
 */
enum class LoadingStatus {
    BASE,
    FEATURES_LOADING,
    FEATURES_LOADED,
    USER_PROFILE_SELECTED,
    COWORKER_PROFILE_SELECTED,
    ERROR
}
