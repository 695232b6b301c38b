/*
 * Blends the shared EmptyActionHolder background over any given color, through a single reusable
 * instance.
 */
package statusbar

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver

internal class ColorCompositor : (Color) -> Color {

    override fun invoke(color: Color): Color {
        val backgroundColor = EmptyActionHolder.background
        return backgroundColor.compositeOver(color)
    }

    companion object {
        val instance = ColorCompositor()
    }
}
