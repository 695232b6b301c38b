/*
 * Provides a loading shimmer modifier: an accent-white-accent gradient, one element wide, slides
 * across the element horizontally without end. The element's measured size, captured after each
 * layout, sets both the animation range and the gradient geometry.
 */
package app.core

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import com.mireno.app.R

object ShimmerModifierFactory {

    fun Modifier.shimmerEffect(): Modifier = composed {
        var size by remember {
            mutableStateOf(IntSize.Zero)
        }
        val transition = rememberInfiniteTransition()
        // Sweeps from -width to +width over 1250 ms and then restarts. Example: with width 200,
        // start x moves from -200 to 200, so the white centre travels from -100 to 300 and crosses
        // the whole element.
        val startOffsetX by transition.animateFloat(
            initialValue = -size.width.toFloat(),
            targetValue = size.width.toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(1250)
            )
        )

        background(
            brush = Brush.linearGradient(
                colors = listOf(
                    colorResource(id = R.color.colorAccent),
                    Color.White,
                    colorResource(id = R.color.colorAccent)
                ),
                start = Offset(startOffsetX, size.height.toFloat() / 2),
                end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat() / 2)
            )
        ).onGloballyPositioned {
            // Before the first layout the size is zero, so the sweep range is 0 to 0; updating
            // this state recomposes with the real size.
            size = it.size
        }
    }
}
