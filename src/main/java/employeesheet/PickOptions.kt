package employeesheet

/** Where the selected-employee sheet navigates next (EmployeeSelectedState.destination). */
enum class PickOptions {
    NONE,
    PROFILE,
    MAP_AVAILABLE_DESKS_NEARBY,
}
