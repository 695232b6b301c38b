package tracing

import timber.log.Timber

/**
 * Points of the start the app marks as reached (the splash is idle, the debug menu has handed
 * over), so a run can wait for them.
 */
enum class TraceMarker {
    SPLASH_SCREEN_IDLE,
    DEBUG_MENU_TRANSITION;

    /** Whether [complete] has been called. */
    @Volatile
    var isComplete: Boolean = false
        private set

    fun complete() {
        isComplete = true
        Timber.d("Trace marker %s complete", name)
    }
}
