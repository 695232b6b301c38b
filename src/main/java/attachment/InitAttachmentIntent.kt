/*
 * An event subtype that carries one UserDocumentAttachment as its document.
 */
package attachment

import com.mireno.app.ui.models.UserDocumentAttachment

data class InitAttachmentIntent(val document: UserDocumentAttachment) : AttachmentEvent()
