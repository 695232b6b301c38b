package app.util2

/**
 * A lazy value initialised without synchronisation, for values read from one thread only (the
 * main thread of a view model).
 */
fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
