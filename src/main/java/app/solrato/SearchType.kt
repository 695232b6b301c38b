package app.solrato

/**
 * What the coworker picker shows or does next. The entries stand in the order of the ordinals
 * that the picker's renderer (EventHandler) switches on.
 */
enum class SearchType {
    BASE,
    /** An error to show (state.error). */
    ERROR,
    /** A page of coworkers was loaded. */
    COWORKER_LIST_UPDATED,
    /** Back to the group name. */
    BACK_BUTTON,
    CLOSE_DIALOG,
    ADD_REMOVE_COWORKER_FROM_GROUP,
    LOADING_COWORKERS,
    GROUP_SAVED,
    LOADING_SAVE,
    INIT_ARGUMENTS,
    /** Set by no one in this version; keeps the renderer's ordinals. */
    UNUSED_10,
    /** Set by no one in this version; keeps the renderer's ordinals. */
    UNUSED_11,
    /** Leave through the dialog's close action; set by no one in this version. */
    NAVIGATE_CLOSE,
    REMOVE_COWORKER_FROM_GROUP,
}
