package app.graphql.adapter

import app.graphql.AnnouncementTemplateNamesData
import app.graphql.Template
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object AnnouncementTemplateNamesAdapter : Adapter<AnnouncementTemplateNamesData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnnouncementTemplateNamesData {
    var announcementTemplateNamesForLocationByCategory: List<Template>? = null

    // The loop repeats while the single listed field matches, and the first other result ends it.
    // A missing field throws at the !!.
    while (reader.selectName(FIELD_NAMES) == 0) {
      // Neither the list nor its entries are wrapped in nullable.
      announcementTemplateNamesForLocationByCategory = Adapters.list(Adapters.obj(TemplateAdapter,
          false)).fromJson(reader, customScalarAdapters)
    }
    return AnnouncementTemplateNamesData(announcementTemplateNamesForLocationByCategory!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AnnouncementTemplateNamesData,
  ) {
    writer.name("announcementTemplateNamesForLocationByCategory")
    Adapters.list(Adapters.obj(TemplateAdapter, false)).toJson(writer, customScalarAdapters,
        value.announcementTemplateNamesForLocationByCategory)
  }

  val FIELD_NAMES: List<String> = listOf("announcementTemplateNamesForLocationByCategory")
}
