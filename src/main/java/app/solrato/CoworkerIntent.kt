package app.solrato

/** Base of the intents sent to the view model of the coworker picker. */
abstract class CoworkerIntent {

    /** Back was pressed in the coworker picker. */
    object BackButtonIntent : CoworkerIntent()

    /** The picker is closed without saving. */
    object CloseDialogIntent : CoworkerIntent()

    /** The list was scrolled to its end: load the next page for the current query. */
    object LoadNextPageIntent : CoworkerIntent()

    /** Save the group: create it with the selected coworkers, or apply the changes to the edited group. */
    object SaveGroupIntent : CoworkerIntent()
}
