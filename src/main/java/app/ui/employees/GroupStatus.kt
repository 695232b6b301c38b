package app.ui.employees

/**
 * Where an employee list is shown; [EmployeeAdapter] picks each row's layout by ordinal, so the
 * order matters: directory lists first, then the schedule lists, then the selection list.
 */
enum class GroupStatus {
    DIRECTORY_GROUPS,
    DIRECTORY_GROUP_DETAIL,
    EMPLOYEE_SCHEDULED,
    EMPLOYEE_INVITE,

    /** Rows with a check box, for choosing employees (ordinal 4 in [EmployeeAdapter]). */
    EMPLOYEE_SELECTION,
}
