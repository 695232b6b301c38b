package app.selectrecipient

/**
 * What the recipient selection screen shows or does next. RecipientActivityHandler reads it by
 * ordinal: 1 done (result with the selection), 2 error, 3 finish, 4 arguments arrived, 7 learn
 * more, 10 content, and VIEW_ALL_GROUPS (by name) opens the group picker.
 */
enum class LoadStatus {
    BASE,
    DONE,
    ERROR,
    FINISH,
    INIT_ARGUMENTS,
    LOADING,
    LOADING_MORE,
    LEARN_MORE_GROUP,
    SELECTED_EMPLOYEE,
    SELECTED_GROUP,
    SELECTED_ALL_EMPLOYEE,
    UPDATE_SELECTED_GROUPS,
    VIEW_ALL_GROUPS,
}
