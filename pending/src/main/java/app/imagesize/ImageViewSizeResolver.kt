package app.imagesize

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Resolve the size of an image using the target's dimensions.
 */
class ImageViewSizeResolver(
    private val imageView: ImageView
) : SizeResolver {

    override suspend fun size(): Size {
        // Returns at once when the view already has a usable size. Otherwise it suspends on a
        // pre-draw listener.
        return measureSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver: ViewTreeObserver = imageView.viewTreeObserver

            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // The observer captured above may no longer be alive. In that case the listener is
            // removed through the view's current observer.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    imageView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    private fun measureSize(): Size? {
        val view: View = imageView
        val params = view.layoutParams

        // Missing layout params count as MATCH_PARENT (-1), so the measured size decides. A null
        // width returns before the height is read.
        val widthResult = resolveDimension(
            layoutSize = params?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
            measuredSize = view.width,
            paddingSize = view.paddingLeft + view.paddingRight,
        )

        if (widthResult == null) return null

        val heightResult = resolveDimension(
            layoutSize = view.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT,
            measuredSize = view.height,
            paddingSize = view.paddingTop + view.paddingBottom,
        )

        if (heightResult == null) return null

        return Size(widthResult, heightResult)
    }

    companion object {

        /**
         * For example, a layout of 300 with padding 20 gives 280. MATCH_PARENT (-1) with a
         * measured 500 and padding 20 falls through to 480. Zero or negative results give null.
         */
        private fun resolveDimension(layoutSize: Int, measuredSize: Int, paddingSize: Int): Dimension? {
            // 1. If the image view's layout params are WRAP_CONTENT, ignore the constraints of
            // the image view and return undefined.
            if (layoutSize == -2) return Dimension.Undefined

            // 2. If the image view's layout params are a fixed dimension, subtract padding
            // and return that as the size.
            val dimension = layoutSize - paddingSize
            if (dimension > 0) return Dimension.Pixels(dimension)

            // 3. Otherwise, use the image view's measured dimensions, subtracting padding.
            val dimension2 = measuredSize - paddingSize
            if (dimension2 > 0) return Dimension.Pixels(dimension2)

            // 4. If the layout params/measured size are not positive, return null.
            return null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageViewSizeResolver && imageView == other.imageView
    }

    override fun hashCode(): Int {
        return 31 * imageView.hashCode() + true.hashCode()
    }
}
