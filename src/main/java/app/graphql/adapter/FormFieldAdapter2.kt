/*
 * Reads and writes UserDocumentTemplateAttachment as a JSON object with description, id, position,
 * required and title. fromJson keeps one nullable local per field and fills whichever one the
 * reader reports by its index in FIELD_NAMES. Once the loop ends it builds the object. toJson
 * writes the five fields in the same order as FIELD_NAMES.
 */
package app.graphql.adapter

import app.graphql.UserDocumentTemplateAttachment
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FormFieldAdapter2 : Adapter<UserDocumentTemplateAttachment> {
  /**
   * The index of each name here is its branch number in fromJson below, so adding or reordering a
   * name means renumbering the when branches to match.
   */
  private val FIELD_NAMES = listOf("description", "id", "position", "required", "title")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UserDocumentTemplateAttachment {
    var __description: String? = null
    var __id: String? = null
    var __position: Int? = null
    var __required: Boolean? = null
    var __title: String? = null

    while (true) {
      // Keys may arrive in any order, for example title before id, because each branch sets only
      // its own local.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __description = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        // position goes through IntAdapter, so it is read as a JSON number into an Int.
        2 -> __position = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> __required = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> __title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All five fields are required: if any one is missing, its !! throws and nothing is built.
    return UserDocumentTemplateAttachment(
        description = __description!!,
        id = __id!!,
        position = __position!!,
        required = __required!!,
        title = __title!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UserDocumentTemplateAttachment) {
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("position")
    IntAdapter.toJson(writer, customScalarAdapters, value.position)
    writer.name("required")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}
