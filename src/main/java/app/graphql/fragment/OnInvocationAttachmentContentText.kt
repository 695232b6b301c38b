/*
 * Holds the text carried by a text attachment.
 */
package app.graphql.fragment

data class OnInvocationAttachmentContentText(
    val text: String,
)
