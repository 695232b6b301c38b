package attachment

import com.mireno.app.ui.models.UserDocumentAttachment

/** Base of the intents sent to the view model of this screen; each intent is a subclass, with no members of its own here. */
abstract class AttachmentEvent {
    /** The screen opens for [attachment]. */
    data class InitAttachment(val attachment: UserDocumentAttachment) : AttachmentEvent()

    /** Take a photo of the attachment with the camera. */
    object TakePhoto : AttachmentEvent()

    /** Pick an existing photo from the gallery. */
    object SelectExistingPhoto : AttachmentEvent()

    /** Go on without this attachment. */
    object Skip : AttachmentEvent()
}
