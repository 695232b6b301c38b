/*
 * Size resolver that returns its constructor size unchanged. Equality and hash follow that size,
 * so resolvers holding equal sizes compare equal.
 */
package app.imagesize

/**
 * Resolve the size using a fixed [Size].
 */
class FixedSizeResolver(private val size: Size) : SizeResolver {

    override suspend fun size(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
