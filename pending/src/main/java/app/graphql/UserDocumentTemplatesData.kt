package app.graphql

/**
 * toString prints Data(...), not the class name. The list itself may be null.
 */
data class UserDocumentTemplatesData(
    val userDocumentTemplates: List<UserDocumentTemplate>?
) : D.Z_2 {
    override fun toString(): String {
        return "Data(userDocumentTemplates=$userDocumentTemplates)"
    }
}
