/*
 * Event carrying a loaded UserDocument, which this type requires to be non-null.
 */
package userdocument.state

import com.mireno.app.ui.models.UserDocument

data class UserDocumentLoadedIntent(val document: UserDocument) : UserDocumentEvent()
