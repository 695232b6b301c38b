/*
 * Pairs an optional window with its view and derives the window's insets controller once at
 * construction, null when there is no window.
 */
package statusbar

import android.view.View
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat

internal class WindowState(
    val window: Window?,
    val view: View
) : StatusBarAppearance {

    val insetsController: WindowInsetsControllerCompat? =
        window?.let { WindowCompat.getInsetsController(it, view) }
}
