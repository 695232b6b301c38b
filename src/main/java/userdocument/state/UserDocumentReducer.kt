/*
 * Maps each user-document event to the next state by copying the current one, but input and
 * attachment edits first change the loaded document in place. Pairs such as InitArgsIntent and
 * UpdateInitialState do the same thing, and any other event returns the state unchanged.
 */
package userdocument.state

import app.analytics2.AnalyticsTracker

/**
 * The state after [event]: arguments are kept, a loaded document replaces the current one, an
 * input value or an attachment's saved file is written into the document.
 */
fun UserDocumentState.reduce(event: UserDocumentEvent, analytics: AnalyticsTracker): UserDocumentState = when (event) {
    is InitArgsIntent -> copy(
        type = ContentKind.BASE,
        templateId = event.templateId,
        documentId = event.documentId,
        isEditMode = event.documentId != null,
    )
    is UserDocumentLoadedIntent -> copy(type = ContentKind.BASE, userDocument = event.document)
    is SetInputValueIntent -> {
        // The field is changed on the current document object, so the copy below carries the edit;
        // an id with no matching field changes nothing.
        requireUserDocument().inputFields.firstOrNull { it.id == event.id }?.currentValue = event.value
        copy(type = ContentKind.BASE)
    }
    is UpdateUserDocumentIntent -> {
        requireUserDocument().attachments.firstOrNull { it.id == event.id }?.image = event.filePath
        analytics.sendTrackEvent("User Document - Attachment Saved", "screen" to "user_document")
        copy(type = ContentKind.ATTACHMENT_SAVED)
    }
    is UserDocumentEvent.UpdateInitialState -> copy(
        type = ContentKind.BASE,
        templateId = event.itemId,
        documentId = event.documentId,
        isEditMode = event.documentId != null,
    )
    is UserDocumentEvent.UpdateUserDocument -> {
        // Attachments are matched by identifier. When none matches, no path is stored, but the
        // event is still tracked and ATTACHMENT_SAVED is still set.
        requireUserDocument().attachments.firstOrNull { it.id == event.identifier }?.image = event.path
        analytics.sendTrackEvent("User Document - Attachment Saved", "screen" to "user_document")
        copy(type = ContentKind.ATTACHMENT_SAVED)
    }
    is UserDocumentEvent.Back -> copy(type = ContentKind.BASE, currentAttachmentIndex = (currentAttachmentIndex - 1).coerceAtLeast(0))
    is UserDocumentEvent.Started -> copy(type = ContentKind.BASE, currentAttachmentIndex = 0)
    is UserDocumentEvent.Dismissed -> copy(type = ContentKind.BASE)
    else -> this
}
