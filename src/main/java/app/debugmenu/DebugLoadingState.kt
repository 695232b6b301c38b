package app.debugmenu

/**
 * What the debug menu shows.
 */
enum class DebugLoadingState {
    BASE,
    LOADING,
    SUCCESS,
    NEW_ACCOUNT,
    NAVIGATION,
    ERROR
}
