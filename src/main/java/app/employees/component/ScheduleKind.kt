package app.employees.component

/**
 * What the home employees component's state last did; parcelled by name in
 * EmployeesComponentState.
 */
enum class ScheduleKind {
    BASE,
    LOADING,
    SCHEDULED_EMPLOYEES_LOADED,
    NAVIGATION,
    ERROR,
}
