package app.core

import H7.a_2

class SingletonProvider(
    private val arity: Int,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Only kind 0 calls through; every other kind yields Unit.
            0 -> a_2.c()
            else -> Unit
        }
    }

    /**
     * Shared instances avoid allocating a provider for each use.
     */
    companion object {
        @JvmField
        val DEFAULT_INSTANCE = SingletonProvider(0, 0)

        @JvmField
        val UNIT_INSTANCE = SingletonProvider(0, 1)
    }
}
