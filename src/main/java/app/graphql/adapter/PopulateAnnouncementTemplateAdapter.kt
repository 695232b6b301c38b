/*
 * Reads and writes PopulateAnnouncementTemplateData, a wrapper with one required
 * populateAnnouncementTemplate object whose fields DefaultAudienceSettingsAdapter handles.
 */
package app.graphql.adapter

import app.graphql.PopulateAnnouncementTemplate
import app.graphql.PopulateAnnouncementTemplateData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object PopulateAnnouncementTemplateAdapter : Adapter<PopulateAnnouncementTemplateData> {
  val RESPONSE_NAMES = listOf("populateAnnouncementTemplate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PopulateAnnouncementTemplateData {
    var populateAnnouncementTemplate: PopulateAnnouncementTemplate? = null
    // The loop ends as soon as selectName returns something other than 0.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is read directly, without buffering, through
        // DefaultAudienceSettingsAdapter.
        0 -> populateAnnouncementTemplate = DefaultAudienceSettingsAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field makes the non-null assertion throw.
    return PopulateAnnouncementTemplateData(
        populateAnnouncementTemplate = populateAnnouncementTemplate!!
    )
  }

  /**
   * Emits only the name and nested object; opening and closing the enclosing object is left to the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PopulateAnnouncementTemplateData) {
    writer.name("populateAnnouncementTemplate")
    DefaultAudienceSettingsAdapter.obj(false).toJson(writer, customScalarAdapters, value.populateAnnouncementTemplate)
  }
}
