package app.imaging.request

import android.content.Context
import android.graphics.drawable.Drawable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

/**
 * Builds a Coil [ImageRequest] the way the app's composables describe an image: [data] is what to
 * load (a URL), with a crossfade and placeholder and error drawables.
 */
class ImageRequestBuilder(context: Context) {
    private val builder = ImageRequest.Builder(context)

    /** What to load, usually a URL; null loads nothing and shows the error drawable. */
    var data: Any? = null

    fun crossfade() {
        builder.crossfade(true)
    }

    /** Sets [data] to [url] (the pass's QR code names it so). */
    fun setUrl(url: String?) {
        data = url
    }

    /** Same as [crossfade] (the pass's QR code names it so). */
    fun prepare() = crossfade()

    fun placeholder(drawable: Drawable?) {
        builder.placeholder(drawable)
    }

    fun error(drawable: Drawable?) {
        builder.error(drawable)
    }

    /** Shows the image cut to a circle. */
    fun circleCrop() {
        builder.transformations(CircleCropTransformation())
    }

    /** Shown when [data] is null. */
    fun fallback(drawable: Drawable?) {
        builder.fallback(drawable)
    }

    fun build(): ImageRequest = builder.data(data).build()
}
