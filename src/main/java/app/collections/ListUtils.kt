package app.collections

/** Array-to-list helpers for code written in the Java style; each returns a list view of the array. */
object ListUtils {
    @JvmStatic
    fun <T> listOf(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> listOf(first: T, vararg rest: T): List<T> = kotlin.collections.listOf(first, *rest)

    @JvmStatic
    fun <T> toList(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> asList(elements: Array<out T>): List<T> = elements.asList()

    @JvmStatic
    fun <T> fromArray(elements: Array<out T>): List<T> = elements.asList()
}
