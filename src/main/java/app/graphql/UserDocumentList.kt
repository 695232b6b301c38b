/*
 * Holds a document's title and template id, with nullable approval status and user document id.
 */
package app.graphql

data class UserDocumentList(
    val documentApprovalStatusForLocation: String?,
    val title: String,
    val userDocumentId: String?,
    val userDocumentTemplateId: String
)
