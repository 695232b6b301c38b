/*
 * Holds the URL carried by a link attachment.
 */
package app.graphql.fragment

data class OnInvocationAttachmentContentLink(
    val url: String,
)
