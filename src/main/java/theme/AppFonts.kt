package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily

/**
 * The app's fonts for Compose text, as Java-style static calls.
 */
object AppFonts {
    @Composable
    fun appFontFamily(): FontFamily = app.ui.composables.appFontFamily()

    @Composable
    fun fontFamily(): FontFamily = app.ui.composables.appFontFamily()

    @Composable
    fun family(): FontFamily = app.ui.composables.appFontFamily()
}
