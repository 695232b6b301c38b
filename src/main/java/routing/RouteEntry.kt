package routing

/** A routed entry with its [timing]; SortComparator kind 27 orders entries by [Timing.ticks]. */
interface RouteEntry {
    val timing: Timing

    /** When the entry was routed, in clock ticks. */
    interface Timing {
        val ticks: Long
    }
}
