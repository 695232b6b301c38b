package app.bottomtab

import java.util.concurrent.atomic.AtomicInteger

/**
 * Points where the UI is busy until a screen has settled (the splash until home shows, a fragment
 * between inflation and view creation). Each entry counts its open busy marks; a UI test or trace
 * waits for [isIdle].
 */
enum class BottomTabEvent {
    BASE_FRAGMENT_IDLE,
    SPLASH_SCREEN_IDLE,
    BOTTOM_TAB_CHANGE_IDLE,
    DEBUG_MENU_TRANSITION;

    private val busyCount = AtomicInteger()

    val isIdle: Boolean get() = busyCount.get() == 0

    fun markBusy() {
        busyCount.incrementAndGet()
    }

    /** Closes one busy mark; an entry that is already idle stays idle. */
    fun markIdle() {
        busyCount.updateAndGet { if (it > 0) it - 1 else 0 }
    }

    /** Ends the busy period (same as [markIdle]). */
    fun stop() = markIdle()
}
