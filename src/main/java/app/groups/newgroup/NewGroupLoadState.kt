package app.groups.newgroup

/**
 * Where creating or renaming a group stands; NewGroupStateObserver draws each by its ordinal.
 */
enum class NewGroupLoadState {
    BASE,
    /** The state's error is shown. */
    ERROR,
    /** The dialog closes. */
    DISMISS,
    /** The mode (new or rename) is known: title and button are set for it. */
    ARGUMENTS_LOADED,
    /** On to the state's destination (the coworker selection of the new group). */
    NAVIGATE,
    LOADING,
    /** The group has its new name, which is handed back to the screen below. */
    GROUP_RENAMED,
    NAME_CHANGED,
    RESTORE,
}
