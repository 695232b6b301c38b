/*
 * Chooses a lazy implementation by thread-safety mode: the two locking modes go to the standard
 * library, and NONE builds the unsynchronized implementation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

public fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
    return when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> {
            kotlin.lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        }
        LazyThreadSafetyMode.PUBLICATION -> {
            kotlin.lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        }
        LazyThreadSafetyMode.NONE -> {
            UnsafeLazyImpl(initializer)
        }
    }
}

public fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> {
    return kotlin.lazy(initializer)
}
