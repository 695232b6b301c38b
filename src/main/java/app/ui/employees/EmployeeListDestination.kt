package app.ui.employees

/**
 * Where the employee list or group detail screen navigates next. The group detail screen reads it
 * by ordinal (EmployeeGroupDetailEffectHandler): 0 coworker selection, 1 employee detail, 2 group
 * actions, 6 rename group; 3 to 5 navigate nowhere there.
 */
enum class EmployeeListDestination {
    COWORKER_SELECTION,
    EMPLOYEE_DETAIL,
    GROUP_ACTION,
    NONE,
    GROUP_DETAIL,
    NEW_GROUP,
    RENAME_GROUP,
}
