package scheduling

/**
 * What the scheduling screen shows or does next. The screen's handlers match on the ordinal
 * (SchedulingEventHandler, ReservationStateHandler), so the order matters: 1 error, 2 date at
 * capacity (invalidDate), 3 content shown, 4 new date, 6 full-screen loading, 8/11/13 calendar and
 * multi-selection updates, 9 date beyond the booking limit (limitDate), 10 calendar refresh,
 * 12 open the map.
 */
enum class ScheduleKind {
    LOADING_EMPLOYEE,
    ERROR,
    AT_CAPACITY_DATE_SELECT,
    IDLE,
    INIT_ARGUMENTS,
    CALENDAR_LOADING,
    LOADING,
    LOADING_CALENDAR_DATE,
    MULTI_SELECT_MODE,
    NOT_SCHEDULABLE,
    REFRESH_CALENDAR,
    MULTI_SELECT_READY,
    START_MAPS,
    UPDATE_CALENDAR,
}
