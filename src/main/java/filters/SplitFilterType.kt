package filters

/** A filter category of a split list; SortComparator kind 21 orders categories in this declaration order. */
enum class SplitFilterType {
    ALL,
    SELECTED,
}
