package visitor.menu

/**
 * What the visitor menu shows.
 */
enum class ScheduleType {
    BASE,
    CONFIRM
}
