package app.graphql.adapter

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.graphql.UserDocumentLink
import app.graphql.UserDocumentTemplate
import app.schema.BuiltinTypes

/**
 * Builds UserDocumentTemplate from eight keys. Only illustrationImageUrl may be absent, and any
 * other missing key throws NullPointerException at construction.
 */
object WorkplaceGroupDetailsAdapter : a_2<UserDocumentTemplate> {
  val FIELD_NAMES: List<String> = listOf("active", "description", "id", "title",
      "illustrationImageUrl", "userDocuments", "userDocumentTemplateAttachments", "inputFields")

  override fun a(reader: d, customScalarAdapters: A_2):
      UserDocumentTemplate {
    var active: Boolean? = null
    var description: String? = null
    var templateId: String? = null
    var title: String? = null
    var illustrationImageUrl: String? = null
    var userDocuments: List<UserDocumentLink>? = null
    var userDocumentTemplateAttachments: List<Any?>? = null
    var inputFields: List<Any?>? = null
    while(true) {
      when(reader.U(FIELD_NAMES)) {
        0 -> active = c_2.f.a(reader, customScalarAdapters)
        1 -> description = c_2.a.a(reader, customScalarAdapters)
        // The JSON key "id" is stored as templateId, and the writer emits it back under "id".
        2 -> templateId = c_2.a.a(reader, customScalarAdapters)
        3 -> title = c_2.a.a(reader, customScalarAdapters)
        // illustrationImageUrl stays nullable because it skips the !! below, unlike the other
        // seven fields.
        4 -> illustrationImageUrl =
            c_2.b(customScalarAdapters.e<String>(BuiltinTypes.URL)).a(reader,
                customScalarAdapters)
        5 -> userDocuments = c_2.a(c_2.c(UserDocumentAdapter2,
            false)).c(reader, customScalarAdapters)
        // Attachments and inputFields are typed List<Any?>, so their element shape comes only from
        // FormFieldAdapter2 and FormFieldAdapter.
        6 -> userDocumentTemplateAttachments =
            c_2.a(c_2.c(FormFieldAdapter2, false)).c(reader,
                customScalarAdapters)
        7 -> inputFields =
            c_2.a(c_2.c(FormFieldAdapter, false)).c(reader, customScalarAdapters)
        else -> break
      }
    }
    return UserDocumentTemplate(
      active = active!!,
      description = description!!,
      templateId = templateId!!,
      title = title!!,
      illustrationImageUrl = illustrationImageUrl,
      userDocuments = userDocuments!!,
      userDocumentTemplateAttachments = userDocumentTemplateAttachments!!,
      inputFields = inputFields!!
    )
  }

  override fun b(
    writer: e_2,
    customScalarAdapters: A_2,
    value: UserDocumentTemplate
  ) {
    // Keys are written in FIELD_NAMES order and must match those strings exactly, including "id"
    // for templateId.
    writer.y("active")
    c_2.f.b(writer, customScalarAdapters, value.active)
    writer.y("description")
    c_2.a.b(writer, customScalarAdapters, value.description)
    writer.y("id")
    c_2.a.b(writer, customScalarAdapters, value.templateId)
    writer.y("title")
    c_2.a.b(writer, customScalarAdapters, value.title)
    writer.y("illustrationImageUrl")
    c_2.b(customScalarAdapters.e<String>(BuiltinTypes.URL)).b(writer, customScalarAdapters,
        value.illustrationImageUrl)
    writer.y("userDocuments")
    c_2.a(c_2.c(UserDocumentAdapter2, false)).e(writer, customScalarAdapters,
        value.userDocuments)
    writer.y("userDocumentTemplateAttachments")
    c_2.a(c_2.c(FormFieldAdapter2, false)).e(writer, customScalarAdapters,
        value.userDocumentTemplateAttachments)
    writer.y("inputFields")
    c_2.a(c_2.c(FormFieldAdapter, false)).e(writer, customScalarAdapters,
        value.inputFields)
  }
}
