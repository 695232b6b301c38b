package app.util2

/**
 * Kotlin's lazy values as Java-style static calls: [synchronizedLazy] and [create] are lock-guarded
 * like `lazy {}`, [lazy] takes the thread-safety mode.
 */
object LazyFactory {
    @JvmStatic
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = kotlin.lazy(mode, initializer)
}
