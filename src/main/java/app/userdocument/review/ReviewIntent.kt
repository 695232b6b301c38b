package app.userdocument.review

/** Base of the intents sent to the view model of this screen; each intent is a subclass, with no members of its own here. */
abstract class ReviewIntent

/** The review shows again (back from an attachment): the state returns to BASE, so a done navigation is not repeated. */
object ReviewRefresh : ReviewIntent()
