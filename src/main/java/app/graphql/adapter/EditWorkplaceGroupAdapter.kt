/*
 * Wraps the editWorkplaceGroup result object in EditWorkplaceGroupData, reading and writing it
 * through TypenameFragmentAdapter2. obj(true) buffers the nested object before passing it on, so
 * the inner adapter can rewind and read its fields more than once.
 */
package app.graphql.adapter

import app.graphql.EditWorkplaceGroup
import app.graphql.EditWorkplaceGroupData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object EditWorkplaceGroupAdapter : Adapter<EditWorkplaceGroupData> {
  val RESPONSE_NAMES: List<String> = listOf("editWorkplaceGroup")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EditWorkplaceGroupData {
    var editWorkplaceGroup: EditWorkplaceGroup? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> editWorkplaceGroup = TypenameFragmentAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The field is required; if it is missing, the !! throws NullPointerException.
    return EditWorkplaceGroupData(
      editWorkplaceGroup = editWorkplaceGroup!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EditWorkplaceGroupData) {
    writer.name("editWorkplaceGroup")
    // Writing goes through the same buffered wrapper, so the nested fields come out in the order
    // TypenameFragmentAdapter2 writes them.
    TypenameFragmentAdapter2.obj(true).toJson(writer, customScalarAdapters, value.editWorkplaceGroup)
  }
}
