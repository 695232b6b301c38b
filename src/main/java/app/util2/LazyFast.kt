package app.util2

/**
 * A lazy value without locking (LazyThreadSafetyMode.NONE), for values read on one thread only,
 * such as a map object's bounds read while drawing.
 */
fun <T> lazyFast(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
