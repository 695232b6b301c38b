package schedule.desk

/**
 * What the desk screen does next.
 */
enum class DeskStateType {
    BASE,
    RESTORE,
    INIT_ARGUMENTS,
    BOOKED,
    UNBOOKED,
    BACK_BUTTON,
    EXIT
}
