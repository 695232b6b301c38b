package attachment

/** The state after [event]: the attachment to show and the file already taken for it. */
fun AttachmentState.reduce(event: AttachmentEvent): AttachmentState = when (event) {
    is InitAttachmentIntent -> copy(attachment = event.document, filePath = event.document.image)
    else -> this
}
