package schedule.sheet

/**
 * What the schedule sheet shows.
 */
enum class ScheduleSheetComponentContentType {
    BASE,
    DATES_SELECTED,
    SUBMITTING,
    SUCCESS,
    ERROR_DATES,
    GENERAL_ERROR
}
