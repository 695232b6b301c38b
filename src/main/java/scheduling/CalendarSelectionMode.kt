package scheduling

/**
 * Whether the scheduling calendar selects one date or several.
 */
enum class CalendarSelectionMode {
    SINGLE_SELECTION,
    MULTI_SELECTION,
}
