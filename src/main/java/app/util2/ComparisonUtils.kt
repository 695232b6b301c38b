package app.util2

/** Null-safe ordering of comparable values, as the sort comparators use it (null sorts first). */
object ComparisonUtils {
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)
}
