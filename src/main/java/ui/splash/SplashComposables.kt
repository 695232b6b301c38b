/*
 * Shows a splash screen in Compose: SplashScreen turns a mipmap drawable into a bitmap and
 * collects a progress StateFlow, SplashImage centres that bitmap above a spacer, and
 * SplashProgressBar animates a rounded linear bar toward the latest progress. Every value the flow
 * emits recomposes the screen and retargets the bar's animation. The color travels down unchanged
 * as an ARGB int or null.
 */
package ui.splash

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.mireno.app.R
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@Composable
fun SplashImage(bitmap: Bitmap, progress: Float, color: Int?) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = stringResource(R.string.splash_composables_content_description),
            modifier = Modifier.requiredSize(96.dp),
        )
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.splash_composables_modifier)))
        SplashProgressBar(progress, color)
    }
}

@Composable
fun SplashProgressBar(progress: Float, color: Int?) {
    // Each new target starts a 1000 ms tween from the value currently shown, so a jump from 0.2 to
    // 0.8 glides over one second rather than snapping.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 1000),
        label = "",
    )
    // Modifiers apply in order: the bar fills the width, is inset 96 dp on each side and only then
    // clipped, so the 32 dp rounding lands on the visible bar, not the full-width box.
    LinearProgressIndicator(
        progress = { animatedProgress },
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(R.dimen.splash_composables_height))
            .padding(start = 96.dp, end = 96.dp)
            .clip(RoundedCornerShape(32.dp)),
        // Falls back to red when no brand color is given
        color = if (color != null) Color(color) else Color.Red,
        trackColor = Color.LightGray,
    )
}

@Composable
fun SplashScreen(channel: StateFlow<Float>, color: Int?) {
    // Reading progress.value below makes each emission of the flow recompose this screen.
    val progress = channel.collectAsState()
    // getDrawable can return null, and that case is only logged, leaving the screen empty.
    val drawable = ResourcesCompat.getDrawable(
        LocalContext.current.resources,
        R.mipmap.splash_composables,
        LocalContext.current.theme,
    )
    // Rasterize the splash drawable so it can be shown as an ImageBitmap
    drawable?.let {
        // The bitmap takes the drawable's intrinsic size; a drawable without one reports -1, and
        // createBitmap throws on a size that is not positive.
        val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Bounds must be set before drawing, since a drawable with empty bounds draws nothing onto
        // the canvas.
        it.setBounds(0, 0, canvas.width, canvas.height)
        it.draw(canvas)
        SplashImage(bitmap, progress.value, color)
    } ?: Timber.e("Failed to generate drawable from splash image.")
}
