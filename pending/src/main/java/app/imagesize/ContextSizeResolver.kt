package app.imagesize

import android.content.Context
import kotlin.math.max

/**
 * Resolve the size of an image using the device's maximum screen size in a specific [Context].
 */
class ContextSizeResolver(
    private val context: Context
) : SizeResolver {

    override suspend fun size(): Size {
        val resources = context.resources
        val displayMetrics = resources.displayMetrics
        // Taking the larger side gives a square that fits either orientation; for example,
        // 1080x2400 pixels gives 2400x2400.
        val maxDimension = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = Dimension.Pixels(maxDimension)
        return Size(dimension, dimension)
    }

    /**
     * Two resolvers are equal when they wrap the same Context.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
