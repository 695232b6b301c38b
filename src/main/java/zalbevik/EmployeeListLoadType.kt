package zalbevik

/**
 * What the employee schedule list last did; the fragment renders each state once.
 */
enum class EmployeeListLoadType {
    BASE,
    INITIAL_LOADING,
    LOADING_MORE,
    FETCH_COMPLETE,
    EMPLOYEES_LOADED,
    SCHEDULED_EMPLOYEE_LIST_LOADED,
    INVITE_EMPLOYEE_LIST_LOADED,
    EMPLOYEE_LIST_EMPTY,
    EMPLOYEE_SELECTED,
    EMPLOYEE_UPDATED,
    LOADING_FAVORITE,
    TOGGLE_FAVORITE,
    RESTORE,
    ERROR,
}
