/*
 * Describes one attachment of a user document template, with its position and a required flag.
 */
package app.graphql

data class UserDocumentTemplateAttachment(
    val description: String,
    val id: String,
    val position: Int,
    val required: Boolean,
    val title: String,
)
