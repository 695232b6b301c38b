package app.mapsearch

/** What the map search screen shows: the type of MapSearchState. */
enum class SearchUiAction {
    BASE,
    LOADING,
    INIT_MAP_SEARCH_ARGUMENTS,
    SEARCH_RESULT_SELECTED,
    BACK_BUTTON,
    ERROR
}
