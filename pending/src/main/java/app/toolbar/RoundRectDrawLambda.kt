package app.toolbar

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class RoundRectDrawLambda(val color: Color, val width: Dp) : Function1<DrawScope, Unit> {
    /**
     * Draws a bar `width` wide and 4dp tall from the top-left corner; 2dp corners are half the
     * height, so both ends are fully round.
     */
    override fun invoke(drawBehindScope: DrawScope)  = with(drawBehindScope) {
        val roundRectWidth = width.toPx()
        val roundRectHeight = 4.dp.toPx()
        drawRoundRect(color = color, topLeft = Offset.Zero, size = Size(roundRectWidth, roundRectHeight), cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx()))
    }
}
