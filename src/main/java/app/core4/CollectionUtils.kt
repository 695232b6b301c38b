package app.core4

/** List helpers under the names the screens call them by. */
object CollectionUtils {
    /** The first element of [list] as [T], or null when the list is empty. */
    @Suppress("UNCHECKED_CAST")
    fun <T> first(list: List<*>): T? = list.firstOrNull() as T?
}
