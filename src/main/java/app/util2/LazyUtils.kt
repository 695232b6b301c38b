package app.util2

/**
 * A lock-guarded lazy value (see synchronizedLazy in LazyFactory.kt) as a Java-style static call.
 */
object LazyUtils {
    @JvmStatic
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = app.util2.synchronizedLazy(initializer)
}
