/*
 * Maps a Location8, which is an id plus a list of flows, between JSON and objects. Each flow is
 * handled by FieldConfigAdapter inside obj(false), and list() applies that to every array element
 * in both directions.
 */
package app.graphql.adapter

import app.graphql.Location8
import app.graphql.Flow as FieldConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FlowsAdapter : Adapter<Location8> {
  val FIELD_NAMES: List<String> = listOf("id", "flows")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location8 {
    var id: String? = null
    var flows: List<FieldConfig>? = null
    // Index 0 is id and 1 is flows, following FIELD_NAMES; any other result ends the object, and
    // both fields must have been read by then or !! throws.
    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> flows = FieldConfigAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> return Location8(id!!, flows!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Location8,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("flows")
    FieldConfigAdapter.obj(false).list().toJson(writer, customScalarAdapters,
        value.flows)
  }
}
