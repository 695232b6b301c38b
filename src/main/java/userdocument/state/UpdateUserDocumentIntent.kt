/*
 * Event carrying a document id and a file path that may be null.
 */
package userdocument.state

data class UpdateUserDocumentIntent(
    val filePath: String?,
    val id: String,
) : UserDocumentEvent()
