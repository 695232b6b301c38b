package app.selectgroup

/**
 * What the group selection screen shows or does next ([SelectGroupState.type]; the collector
 * imports it as SelectGroupType).
 */
enum class EmployeeIntent {
    BASE,
    INIT_ARGUMENTS,
    LOADING,
    LOADING_MORE,
    REFRESHING,
    GROUPS_LOADED,
    SELECTED_GROUP,
    FINISH,
}
