package app.graphql.adapter

import app.graphql.PopulateAnnouncementTemplate
import app.graphql.PopulateAnnouncementTemplateData

object PopulateAnnouncementTemplateAdapter : D.a_2<PopulateAnnouncementTemplateData> {
  val RESPONSE_NAMES = listOf("populateAnnouncementTemplate")

  override fun a(reader: H.d, customScalarAdapters: D.A_2): PopulateAnnouncementTemplateData {
    var populateAnnouncementTemplate: PopulateAnnouncementTemplate? = null
    while (true) {
      when (reader.U(RESPONSE_NAMES)) {
        0 -> populateAnnouncementTemplate = D.c_2.c(DefaultAudienceSettingsAdapter, false).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // populateAnnouncementTemplate is required; if the loop ends without matching index 0, the !!
    // throws NullPointerException.
    return PopulateAnnouncementTemplateData(
        populateAnnouncementTemplate = populateAnnouncementTemplate!!
    )
  }

  override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: PopulateAnnouncementTemplateData) {
    writer.y("populateAnnouncementTemplate")
    // Uses the same wrapped adapter as the read path, with the same false argument.
    D.c_2.c(DefaultAudienceSettingsAdapter, false).b(writer, customScalarAdapters, value.populateAnnouncementTemplate)
  }
}
