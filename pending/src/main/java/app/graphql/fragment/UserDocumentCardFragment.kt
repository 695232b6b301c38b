package app.graphql.fragment

import D.H_2
import java.util.Date

/**
 * Only title and userDocumentTemplateId are required; expirationDate and status may be null.
 */
data class UserDocumentCardFragment(
  val status: String?,
  val expirationDate: Date?,
  val title: String,
  val userDocumentId: String?,
  val userDocumentTemplateId: String,
) : H_2
