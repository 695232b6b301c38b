/*
 * Builds a light-grey diagonal gradient brush whose end point moves back and forth forever, giving
 * a shimmer effect. Callers recompose with a new brush on each animation frame.
 */
package app.toolbar

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun loadingShimmerBrush(): Brush {
    // The fainter middle stop forms the lighter band that appears to sweep across.
    val shimmerColors = listOf(
        Color.LightGray.copy(alpha = 0.6f),
        Color.LightGray.copy(alpha = 0.2f),
        Color.LightGray.copy(alpha = 0.6f)
    )

    val transition = rememberInfiniteTransition(label = "InfiniteTransition")
    // Animates from 0 to 1000 over 800 ms, then back down over 800 ms, because of Reverse, and
    // repeats.
    val translateAnim by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 800),
            repeatMode = RepeatMode.Reverse
        ),
        label = "FloatAnimation"
    )

    // The gradient runs from the origin to (t, t) pixels. Past that point the last colour is
    // extended, so a small t squeezes the band into the top-left corner.
    return Brush.linearGradient(
        colors = shimmerColors,
        start = Offset.Zero,
        end = Offset(x = translateAnim, y = translateAnim)
    )
}
