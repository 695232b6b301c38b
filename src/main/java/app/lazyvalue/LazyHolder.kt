package app.lazyvalue

/**
 * A value computed on first read: Kotlin's [Lazy].
 */
typealias LazyHolder<T> = Lazy<T>
