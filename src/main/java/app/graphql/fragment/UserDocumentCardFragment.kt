/*
 * Document card data used as an Apollo fragment result, where title and userDocumentTemplateId
 * cannot be null.
 */
package app.graphql.fragment

import java.util.Date
import com.apollographql.apollo3.api.Fragment

data class UserDocumentCardFragment(
  val status: String?,
  val expirationDate: Date?,
  val title: String,
  val userDocumentId: String?,
  val userDocumentTemplateId: String,
) : Fragment.Data
