/*
 * Bundles a painter, its content description, alpha, color filter, a modifier value and a tap
 * callback, and when invoked in composition passes all of them except size to
 * callActionCircularButton in that order.
 */
package app.zalrero.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

class PainterIconContent(
    val painter: Painter,

    val contentDescription: String?,

    val alpha: Float,

    val colorFilter: ColorFilter?,

    val modifier: Long,

    val onTap: () -> Unit,

    val size: Int
) {
    @Composable
    operator fun invoke() {
        callActionCircularButton(
            painter,
            contentDescription,
            alpha,
            colorFilter,
            modifier,
            onTap
        )
    }
}
