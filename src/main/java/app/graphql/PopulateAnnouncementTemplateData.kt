/*
 * Holds the populateAnnouncementTemplate result as query response data, with a Data(...) string
 * form.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class PopulateAnnouncementTemplateData(
  val populateAnnouncementTemplate: PopulateAnnouncementTemplate,
) : Query.Data {
  override fun toString(): String = "Data(populateAnnouncementTemplate=$populateAnnouncementTemplate)"
}
