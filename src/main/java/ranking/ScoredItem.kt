package ranking

/** Something ranked by a [score]; SortComparator kind 2 orders by it, lowest first. */
interface ScoredItem {
    val score: Int
}
