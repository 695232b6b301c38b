package scheduling

/**
 * What the scheduling screen shows or does next.
 */
enum class ScheduleKind {
    IDLE,
    LOADING,
    CALENDAR_LOADING,
    LOADING_CALENDAR_DATE,
    LOADING_EMPLOYEE,
    INIT_ARGUMENTS,
    UPDATE_CALENDAR,
    REFRESH_CALENDAR,
    MULTI_SELECT_MODE,
    MULTI_SELECT_READY,
    NOT_SCHEDULABLE,
    AT_CAPACITY_DATE_SELECT,
    START_MAPS,
}
