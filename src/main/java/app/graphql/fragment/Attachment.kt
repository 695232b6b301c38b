/*
 * Holds one attachment's log id, type, label and content as an immutable value.
 */
package app.graphql.fragment

import app.schema.AttachmentType

public data class Attachment(
  public val invocationLogId: String,
  public val type: AttachmentType,
  public val label: String,
  public val content: Content
)
