package app.selectgroup

/**
 * What the group selection screen shows or does next ([SelectGroupState.type]; the collector
 * imports it as SelectGroupType). GroupSelectionHandler reads it by ordinal: 1 error, 2 finish with
 * the selected groups, 3 arguments arrived, 8 groups shown.
 */
enum class EmployeeIntent {
    BASE,
    ERROR,
    FINISH,
    INIT_ARGUMENTS,
    LOADING,
    LOADING_MORE,
    REFRESHING,
    SELECTED_GROUP,
    GROUPS_LOADED,
}
