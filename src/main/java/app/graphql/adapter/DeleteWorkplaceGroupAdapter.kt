/*
 * Decodes the deleteWorkplaceGroup mutation result into DeleteWorkplaceGroupData and encodes it
 * back. The nested result object goes to MessageSuccessResultAdapter through an unbuffered
 * obj(false) wrapper, which handles the object's braces.
 */
package app.graphql.adapter

import app.graphql.DeleteWorkplaceGroupData
import app.graphql.DeleteWorkplaceGroupResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object DeleteWorkplaceGroupAdapter : Adapter<DeleteWorkplaceGroupData> {
  val FIELD_NAMES: List<String> = listOf("deleteWorkplaceGroup")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DeleteWorkplaceGroupData {
    var deleteWorkplaceGroup: DeleteWorkplaceGroupResult? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> deleteWorkplaceGroup =
            MessageSuccessResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The mutation field is required: if the key is absent, the !! throws NullPointerException
    // instead of returning empty data.
    return DeleteWorkplaceGroupData(
      deleteWorkplaceGroup = deleteWorkplaceGroup!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeleteWorkplaceGroupData
  ) {
    // Only the field name is written here; the nested adapter writes the object body.
    writer.name("deleteWorkplaceGroup")
    MessageSuccessResultAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.deleteWorkplaceGroup)
  }
}
