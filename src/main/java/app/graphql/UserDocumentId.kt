/*
 * Holds an updated document id; toString prints it as UpdateUserDocument.
 */
package app.graphql

data class UserDocumentId(
    val id: String,
) {
    override fun toString(): String = "UpdateUserDocument(id=$id)"
}
