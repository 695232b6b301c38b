package app.solrato

/**
 * What the coworker picker shows or does next.
 */
enum class SearchType {
    BASE,
    INIT_ARGUMENTS,
    LOADING_COWORKERS,
    ADD_REMOVE_COWORKER_FROM_GROUP,
    REMOVE_COWORKER_FROM_GROUP,
    LOADING_SAVE,
    BACK_BUTTON,
    CLOSE_DIALOG,
    GROUP_SAVED,
}
