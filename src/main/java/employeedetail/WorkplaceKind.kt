package employeedetail

/**
 * What the employee detail screen shows or does next.
 */
enum class WorkplaceKind {
    BASE,
    LOADING,
    EMPLOYEE,
    NAVIGATE,
    ADD_TO_CONTACTS,
    SEE_DESK_ON_MAP,
    SEND_EMAIL,
    SEND_PHONE,
    /** The state's error is shown. */
    ERROR,
    /** The employee's office locations are loaded into employeeLocations. */
    EMPLOYEE_LOCATION,
    /** The employee's schedule is loaded. */
    EMPLOYEE_SCHEDULE,
    /** The favorite was toggled; messageResId says which way. */
    TOGGLE_FAVORITE,
}
