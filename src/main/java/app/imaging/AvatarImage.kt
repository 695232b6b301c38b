package app.imaging

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.drawable.toBitmap
import coil.imageLoader
import coil.request.ImageRequest

/**
 * A round image loaded by Coil from [imageRequest]: its placeholder while loading, the loaded image
 * or its error drawable after.
 */
@Composable
fun AvatarImage(
    imageRequest: ImageRequest,
    contentDescription: String?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    var drawable by remember(imageRequest) { mutableStateOf<Drawable?>(imageRequest.placeholder) }
    LaunchedEffect(imageRequest) {
        drawable = context.imageLoader.execute(imageRequest).drawable
    }
    drawable?.let {
        BoxWithConstraints(modifier.clip(CircleShape)) {
            Image(
                // A drawable without a size of its own (a CircleTextDrawable of initials) is drawn at the avatar's size.
                bitmap = it.toBitmap(it.intrinsicWidth.takeIf { w -> w > 0 } ?: constraints.maxWidth, it.intrinsicHeight.takeIf { h -> h > 0 } ?: constraints.maxHeight).asImageBitmap(),
                contentDescription = contentDescription,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
