package userdocument.state

/** Base of the intents sent to the view model of this screen; each intent is a subclass, with no members of its own here. */
abstract class UserDocumentEvent {
    /** The welcome screen's get-started button. */
    object Started : UserDocumentEvent()

    /** Back from a document step: the previous attachment becomes current. */
    object Back : UserDocumentEvent()

    /** The screen opens for the template [itemId], and the document [documentId] when editing one. */
    data class UpdateInitialState(val itemId: String, val documentId: String?) : UserDocumentEvent()

    /** The photo at [path] was taken or picked for the attachment [identifier]. */
    data class UpdateUserDocument(val path: String?, val identifier: String) : UserDocumentEvent()

    /** The submission result was shown: nothing of the submission stays to be acted on. */
    object Dismissed : UserDocumentEvent()
}
