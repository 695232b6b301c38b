package app.employees.component

/**
 * Where the home employees component navigates; parcelled by name in EmployeesComponentState.
 */
enum class RepeatRule {
    NONE,
    EMPLOYEE_SELECTED,
}
