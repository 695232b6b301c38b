package app.selectrecipient

/**
 * What the recipient selection screen shows or does next.
 */
enum class LoadStatus {
    BASE,
    INIT_ARGUMENTS,
    LOADING,
    LOADING_MORE,
    SELECTED_EMPLOYEE,
    SELECTED_GROUP,
    SELECTED_ALL_EMPLOYEE,
    UPDATE_SELECTED_GROUPS,
    VIEW_ALL_GROUPS,
    LEARN_MORE_GROUP,
    DONE,
    FINISH,
    ERROR,
}
