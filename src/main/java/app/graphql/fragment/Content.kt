/*
 * Holds attachment content as its __typename plus a nullable link variant and a nullable text
 * variant.
 */
package app.graphql.fragment

public data class Content(
  public val __typename: String,
  public val onInvocationAttachmentContentLink: OnInvocationAttachmentContentLink?,
  public val onInvocationAttachmentContentText: OnInvocationAttachmentContentText?
)
