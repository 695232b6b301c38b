package app.window

import android.view.View
import android.view.WindowInsets
import app.screen.ScreenTaskRunnable
import executors.ExecutorProvider

class KeyboardWindowInsetsListener(
    private val keyboardDetector: WindowInsetsObserver
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View?, insets: WindowInsets): WindowInsets {
        // Hand the insets with the current time in microseconds to the keyboard detector.

        val currentTimestamp = System.nanoTime() / 1000
        // The time is read before the hand-off so queueing delay cannot shift it; 5_000_000_000 ns
        // becomes 5_000_000 µs.
        keyboardDetector.let {
            ExecutorProvider.executeNamed("KeyboardListener", ScreenTaskRunnable(insets, it, currentTimestamp, 2))
        }
        // The insets are returned unchanged, so this listener never consumes them.
        return insets
    }

}
