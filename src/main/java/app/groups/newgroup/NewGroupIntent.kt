package app.groups.newgroup

/**
 * What the new group dialog is asked to do; its view model handles each kind.
 */
abstract class NewGroupIntent {

    /** Clears the dialog's error and leaves its load type. */
    object ClearErrorIntent : NewGroupIntent()
}
