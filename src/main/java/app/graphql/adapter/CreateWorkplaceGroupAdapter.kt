/*
 * Reads and writes CreateWorkplaceGroupData, a wrapper holding one required createWorkplaceGroup
 * object whose contents TypedPayloadAdapter2 handles inside a buffered object adapter.
 */
package app.graphql.adapter

import app.graphql.CreateWorkplaceGroup
import app.graphql.CreateWorkplaceGroupData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateWorkplaceGroupAdapter : Adapter<CreateWorkplaceGroupData> {
  val RESPONSE_NAMES = listOf("createWorkplaceGroup")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateWorkplaceGroupData {
    var createWorkplaceGroup: CreateWorkplaceGroup? = null
    // Loops while selectName matches the one listed name; any other result ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createWorkplaceGroup = TypedPayloadAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The non-null assertion throws when createWorkplaceGroup never appeared in the object.
    return CreateWorkplaceGroupData(
        createWorkplaceGroup = createWorkplaceGroup!!
    )
  }

  /**
   * Writes only a name and value pair, so the caller must already have opened the enclosing JSON
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateWorkplaceGroupData) {
    writer.name("createWorkplaceGroup")
    TypedPayloadAdapter2.obj(true).toJson(writer, customScalarAdapters, value.createWorkplaceGroup)
  }
}
