package delegates

/** A lazy value created once, under a lock, by the first thread that reads it. */
fun <T> lazySynchronized(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
