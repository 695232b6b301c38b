package app.ui.employeegroup

/**
 * Kind of an [EmployeeGroupDetailState]. EmployeeGroupDetailEffectHandler renders by ordinal, so
 * the order stays as the comment of each constant says.
 */
enum class SelectionKind {
    /** 0: employees (and group) loaded or resting state. */
    BASE,
    /** 1: show the state's error. */
    ERROR,
    /** 2: ask before deleting the group. */
    DELETE_GROUP_DIALOG,
    /** 3: first page or search results loaded. */
    EMPLOYEES_LOADED,
    /** 4: group deleted; message and back. */
    GROUP_DELETED,
    /** 5: group refreshed. */
    GROUP_REFRESHED,
    /** 6: members removed; message and back. */
    MEMBERS_REMOVED,
    /** 7: group renamed; message and new name. */
    GROUP_RENAMED,
    /** 8: arguments read; loads employees if none yet. */
    INIT_ARGUMENTS,
    /** 9: ask before leaving the group. */
    LEAVE_GROUP_DIALOG,
    /** 10: group left; message and back. */
    GROUP_LEFT,
    /** 11: a request is running; only the progress bar shows. */
    LOADING,
    /** 12: list cleared. */
    LIST_CLEARED,
    /** 13: a favorite toggle is running. */
    LOADING_FAVORITE,
    /** 14: next page loaded. */
    MORE_LOADED,
    /** 15: navigate to the state's destination. */
    NAVIGATION,
    /** 16: search results loaded. */
    SEARCH_RESULTS,
    /** 17: favorite toggled; row updated and message. */
    FAVORITE_TOGGLED,
}
