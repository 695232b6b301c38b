/*
 * Converts a user document template between JSON and UserDocumentTemplate: flags, texts, an
 * optional illustration URL and three nested lists. The URL goes through the adapter that
 * customScalarAdapters supplies for the URL scalar, made nullable. Each list wraps an object
 * adapter with obj(false) and list(). fromJson collects fields in any order and builds the
 * template after the loop; toJson writes them in FIELD_NAMES order.
 */
package app.graphql.adapter

import app.graphql.InputField
import app.graphql.UserDocument2
import app.graphql.UserDocumentTemplateAttachment
import app.graphql.UserDocumentTemplate
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object WorkplaceGroupDetailsAdapter : Adapter<UserDocumentTemplate> {
  /**
   * The when branches depend on these positions, from 0 for active to 7 for inputFields, so the
   * list and the branches must change together.
   */
  val FIELD_NAMES: List<String> = listOf("active", "description", "id", "title",
      "illustrationImageUrl", "userDocuments", "userDocumentTemplateAttachments", "inputFields")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UserDocumentTemplate {
    var active: Boolean? = null
    var description: String? = null
    var templateId: String? = null
    var title: String? = null
    var illustrationImageUrl: String? = null
    var userDocuments: List<Any>? = null
    var userDocumentTemplateAttachments: List<Any>? = null
    var inputFields: List<Any>? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> active = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> templateId = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // The URL adapter comes from customScalarAdapters rather than a fixed adapter, so the
        // string it yields depends on what the caller registered. nullable() passes a JSON null
        // through as a null URL.
        4 -> illustrationImageUrl =
            customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.URL).nullable().fromJson(reader,
                customScalarAdapters)
        5 -> userDocuments = UserDocumentAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
        // Attachments and inputFields are typed List<Any>, so their element shape comes only from
        // FormFieldAdapter2 and FormFieldAdapter.
        6 -> userDocumentTemplateAttachments =
            FormFieldAdapter2.obj(false).list().fromJson(reader,
                customScalarAdapters)
        7 -> inputFields =
            FormFieldAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Every field except illustrationImageUrl is required and throws at !! when its key was
    // absent. Each list is copied into a new ArrayList, so an empty JSON array yields an empty
    // list, not null.
    return UserDocumentTemplate(
      active = active!!,
      description = description!!,
      id = templateId!!,
      title = title!!,
      illustrationImageUrl = illustrationImageUrl,
      userDocuments = ArrayList(userDocuments!!),
      userDocumentTemplateAttachments = ArrayList(userDocumentTemplateAttachments!!),
      inputFields = ArrayList(inputFields!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: UserDocumentTemplate
  ) {
    writer.name("active")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("illustrationImageUrl")
    // A null URL is written as an explicit JSON null under the key.
    customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.URL).nullable().toJson(writer, customScalarAdapters,
        value.illustrationImageUrl)
    writer.name("userDocuments")
    // The casts give each stored List<Any> the element type its adapter is declared for. They are
    // unchecked, so elements are only type-checked when the adapter writes them.
    UserDocumentAdapter2.obj(false).list().toJson(writer, customScalarAdapters,
        value.userDocuments as List<UserDocument2>)
    writer.name("userDocumentTemplateAttachments")
    FormFieldAdapter2.obj(false).list().toJson(writer, customScalarAdapters,
        value.userDocumentTemplateAttachments as List<UserDocumentTemplateAttachment>)
    writer.name("inputFields")
    FormFieldAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.inputFields as List<InputField>)
  }
}
