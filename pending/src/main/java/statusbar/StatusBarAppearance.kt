/*
 * Sets a window's status bar appearance flag and background color from a Compose color. A
 * transformed color is used when the flag cannot be applied.
 */
package statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

internal interface StatusBarAppearance {

    companion object {
        fun StatusBarAppearance.applyStatusBarStyle(
            color: Color,
            isDarkSystemBars: Boolean
        ) {
            val transformColorForLightContent = EmptyActionHolder.transformColorForLightContent
            // The cast fails with ClassCastException unless the receiver is a WindowState, whose
            // window and controller are read below.
            this as WindowState
            val insetsController = this.insetsController


            // A null controller skips this write, and the color choice below treats that as a
            // failed switch.
            insetsController?.isAppearanceLightStatusBars = isDarkSystemBars


            // Darken the color if the controller could not switch to light status bars
            window?.statusBarColor =
                if (
                    isDarkSystemBars &&
                    (insetsController == null || !insetsController.isAppearanceLightStatusBars)
                ) {
                    transformColorForLightContent(color).toArgb()
                } else {
                    color.toArgb()
                }
        }
    }
}
