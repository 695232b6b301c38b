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
}
