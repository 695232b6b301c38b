/*
 * Review intent naming one attachment to be redone.
 */
package app.userdocument.review

import com.mireno.app.ui.models.UserDocumentAttachment

data class RedoAttachmentIntent(val attachment: UserDocumentAttachment) : ReviewIntent()
