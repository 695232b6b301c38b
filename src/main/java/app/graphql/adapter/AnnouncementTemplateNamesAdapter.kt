/*
 * Converts the payload that holds announcement template names by category between JSON and
 * AnnouncementTemplateNamesData. Each list element is handled by TemplateAdapter inside
 * obj(false), which opens and closes the element's JSON object, and list() applies that to every
 * array entry.
 */
package app.graphql.adapter

import app.graphql.AnnouncementTemplateNamesData
import app.graphql.AnnouncementTemplateNamesForLocationByCategory
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object AnnouncementTemplateNamesAdapter : Adapter<AnnouncementTemplateNamesData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementTemplateNamesData {
    var announcementTemplateNamesForLocationByCategory: List<AnnouncementTemplateNamesForLocationByCategory>? = null

    // selectName returns 0 only for announcementTemplateNamesForLocationByCategory, so the loop
    // stops at the object's end, and a repeated key overwrites the list read before it.
    while (reader.selectName(FIELD_NAMES) == 0) {
      announcementTemplateNamesForLocationByCategory = TemplateAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
    }
    // A missing key leaves the list null, so !! throws; otherwise the list is copied into a new
    // ArrayList.
    return AnnouncementTemplateNamesData(ArrayList(announcementTemplateNamesForLocationByCategory!!))
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnnouncementTemplateNamesData,
  ) {
    writer.name("announcementTemplateNamesForLocationByCategory")
    TemplateAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        (value.announcementTemplateNamesForLocationByCategory as List<AnnouncementTemplateNamesForLocationByCategory>))
  }

  val FIELD_NAMES: List<String> = listOf("announcementTemplateNamesForLocationByCategory")
}
