package app.util2

/**
 * A lock-guarded lazy value (`lazy {}`) as a Java-style static call.
 */
object LazyUtils {
    @JvmStatic
    fun <T> synchronizedLazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)
}
