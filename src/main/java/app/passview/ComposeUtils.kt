package app.passview

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest

/** Compose helpers of the pass card. */
object ComposeUtils {
    /**
     * The image of [imageRequest] (the pass's QR code), loaded by the app's Coil image loader and scaled by
     * [contentScale]; [placeholder] while it loads or when it can't be loaded.
     */
    @Composable
    fun AvatarImage(
        imageRequest: ImageRequest,
        contentDescription: String?,
        modifier: Modifier,
        placeholder: Painter,
        contentScale: ContentScale,
    ) {
        val context = LocalContext.current
        var drawable by remember(imageRequest) { mutableStateOf<Drawable?>(null) }
        LaunchedEffect(imageRequest) {
            drawable = context.imageLoader.execute(imageRequest).drawable
        }
        val painter = drawable?.let { BitmapPainter(it.toBitmap().asImageBitmap()) } ?: placeholder
        Image(painter = painter, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    }
}
