/*
 * anyMatch stops at the first matching element; hashSetOf copies the vararg elements, dropping
 * duplicates.
 */
package app.util2

fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    return indexOfFirst(predicate) != -1
}

fun <T> hashSetOf(vararg t: T): HashSet<T> {
    val set = HashSet<T>()
    if (t.isNotEmpty()) set.addAll(t)
    return set
}
