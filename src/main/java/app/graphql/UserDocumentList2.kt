/*
 * Describes a user document by title and template id; the document id and location approval status
 * may be null.
 */
package app.graphql

data class UserDocumentList2(
    val documentApprovalStatusForLocation: String?,
    val title: String,
    val userDocumentId: String?,
    val userDocumentTemplateId: String,
) {
    /**
     * Prints the name UserDocumentList rather than the class name.
     */
    override fun toString(): String =
        "UserDocumentList(documentApprovalStatusForLocation=$documentApprovalStatusForLocation, title=$title, " +
            "userDocumentId=$userDocumentId, userDocumentTemplateId=$userDocumentTemplateId)"
}
