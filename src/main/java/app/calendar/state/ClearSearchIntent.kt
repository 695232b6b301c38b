package app.calendar.state

/**
 * Status of the scheduling calendar's state: what the last step did. It travels in the parcel by
 * name.
 */
enum class ClearSearchIntent {
    BASE,
    LOADING,
    CALENDAR_LOADING,
    CALENDAR_DATE_MAP_UPDATED,
    ERROR,
    CALENDAR_MONTH_CHANGED,
}
