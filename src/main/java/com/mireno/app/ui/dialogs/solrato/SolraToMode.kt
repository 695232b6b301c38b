package com.mireno.app.ui.dialogs.solrato

/**
 * Why the coworker picker was opened: to choose the coworkers of a new group, of an edited group,
 * or of an updated selection.
 */
enum class SolraToMode {
    COWORKER_SELECTION_NEW,
    COWORKER_SELECTION_EDIT,
    COWORKER_SELECTION_UPDATE;

    companion object {
        /** The picker's save names the new-group selection so. */
        val CREATE_GROUP = COWORKER_SELECTION_NEW

        /** The picker's save names the edited group's selection so. */
        val EDIT_GROUP = COWORKER_SELECTION_EDIT
    }
}
