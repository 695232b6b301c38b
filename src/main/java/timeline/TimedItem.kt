package timeline

/** Something stamped with a [timestamp] (epoch milliseconds); SortComparator kind 16 puts the latest first. */
interface TimedItem {
    val timestamp: Long
}
