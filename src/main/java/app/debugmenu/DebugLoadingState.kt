package app.debugmenu

/**
 * What the debug menu shows. DebugMenuEventHandler renders by ordinal, so the order stays:
 * 0 nothing typed (submit off), 1 error, 2 caches cleared, 3 new account or backend (the app
 * restarts), 4 loading, 5 close, 6 a token typed (submit on), 7 signed in, 8 navigation,
 * 9 environment picker, 10 feature flag picker, 11 auto sign-in switched.
 */
enum class DebugLoadingState {
    BASE,
    ERROR,
    CACHE_CLEARED,
    NEW_ACCOUNT,
    LOADING,
    CLOSE,
    INPUT_VALID,
    SUCCESS,
    NAVIGATION,
    SELECT_ENVIRONMENT,
    FEATURE_FLAGS,
    AUTO_SIGN_IN_CHANGED,
}
