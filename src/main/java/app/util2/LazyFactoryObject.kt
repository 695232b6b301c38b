package app.util2

/**
 * The lazy-value factories of LazyFactory.kt as Java-style static calls
 * (`LazyFactory.synchronizedLazy(initializer)`).
 */
object LazyFactory {
    @JvmStatic
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = app.util2.synchronizedLazy(initializer)

    /** Same as [synchronizedLazy]. */
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = app.util2.synchronizedLazy(initializer)

    @JvmStatic
    fun <T> lazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> = app.util2.lazy(mode, initializer)
}
