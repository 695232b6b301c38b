package com.mireno.app.ui.dialogs.solrato

/**
 * Why the coworker picker was opened: to create or edit a group, or to choose coworkers for a new, edited or updated selection.
 */
enum class SolraToMode {
    CREATE_GROUP,
    EDIT_GROUP,
    COWORKER_SELECTION_NEW,
    COWORKER_SELECTION_EDIT,
    COWORKER_SELECTION_UPDATE,
}
