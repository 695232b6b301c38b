package app.ui.employees

/**
 * Kind of an [EmployeeListState]. EmployeeListStateHandler renders by ordinal, so the order stays
 * as the comment of each constant says.
 */
enum class EmployeeListStateType {
    /** 0: resting state; shows the groups if there are any. */
    BASE,
    /** 1: show the state's error over groups and employees. */
    ERROR,
    /** 2: list reset to placeholders. */
    RESET,
    /** 3: a request is running; nothing to render. */
    LOADING,
    /** 4: three placeholder rows. */
    PLACEHOLDERS,
    /** 5: a further page of employees arrived. */
    PAGE_LOADED,
    /** 6: employees loaded; list and count updated. */
    EMPLOYEES_LOADED,
    /** 7: workplace groups loaded. */
    GROUPS_LOADED,
    /** 8: navigate to the destination with the state's employee and group. */
    NAVIGATION,
    /** 9: employees and groups loaded together. */
    ALL_LOADED,
    /** 10: navigate to the destination without employee or group. */
    NAVIGATION_WITHOUT_ARGS,
    /** 11: an employee's favorite was toggled. */
    FAVORITE_TOGGLED,
    // The directory collector's own steps: the new-group entry was tapped; a favorite toggle runs.
    SHOW_NEW_GROUP,
    LOADING_FAVORITE,
}
