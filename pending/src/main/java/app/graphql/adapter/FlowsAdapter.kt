package app.graphql.adapter

import app.graphql.Location8
import app.graphql.FieldConfig
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object FlowsAdapter : Adapter<Location8> {
  val FIELD_NAMES: List<String> = listOf("id", "flows")
  /**
   * Each index from selectName is a position in FIELD_NAMES, so reordering that list remaps the
   * branches below.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location8 {
    var id: String? = null
    var flows: MutableList<FieldConfig>? = null
    while(true) {
      // Any result other than 0 or 1 ends the loop, and a missing id or flows then throws at its
      // !!.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> flows = Adapters.list(Adapters.obj(FieldConfigAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> return Location8(id = id!!, flows = flows!!)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Location8,
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("flows")
    Adapters.list(Adapters.obj(FieldConfigAdapter, false)).toJson(writer, customScalarAdapters,
        value.flows)
  }
}
