package app.solrato

/** Base of the intents sent to the view model of the coworker picker. */
abstract class CoworkerIntent {
    /** The picker's next button: save the group name and the picked coworkers. */
    object SaveGroupIntent : CoworkerIntent()

    /** The list reached its end: load the next page of coworkers. */
    object LoadNextPageIntent : CoworkerIntent()
}
