package attachment

import userdocument.state.AttachmentDestination

/**
 * The state after [event]: the attachment to show and the file already taken for it; taking a
 * photo goes to the document camera, skipping goes on to the confirmation, picking an existing
 * photo opens the gallery.
 */
fun AttachmentState.reduce(event: AttachmentEvent): AttachmentState = when (event) {
    is InitAttachmentIntent -> copy(type = AttachmentStateType.ATTACHMENT_LOADED, attachment = event.document, filePath = event.document.image)
    is AttachmentEvent.InitAttachment ->
        copy(type = AttachmentStateType.ATTACHMENT_LOADED, attachment = event.attachment, filePath = event.attachment.image)
    is AttachmentEvent.TakePhoto -> copy(type = AttachmentStateType.NAVIGATION, destination = AttachmentDestination.DOCUMENT)
    is AttachmentEvent.Skip -> copy(type = AttachmentStateType.NAVIGATION, destination = AttachmentDestination.CONFIRMATION)
    is AttachmentEvent.SelectExistingPhoto -> copy(type = AttachmentStateType.SELECT_EXISTING_PHOTO)
    else -> this
}
