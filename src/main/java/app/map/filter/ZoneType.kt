package app.map.filter

/**
 * What the map filter shows.
 */
enum class ZoneType {
    BASE,
    INIT_ARGUMENTS,
    EMPLOYEE_UPDATED,
    ERROR
}
