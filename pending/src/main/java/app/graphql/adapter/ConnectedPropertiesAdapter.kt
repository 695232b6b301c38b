package app.graphql.adapter

import app.graphql.Location6
import app.graphql.ConnectedProperty
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

object ConnectedPropertiesAdapter : Adapter<Location6> {
  val RESPONSE_NAMES = listOf("connectedProperties")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location6 {
    var connectedProperties: List<ConnectedProperty>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> connectedProperties = Adapters.list(Adapters.obj(TypedFragmentAdapter7, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without connectedProperties leaves the variable null, so !! throws
    // NullPointerException instead of building a Location6.
    return Location6(connectedProperties!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location6) {
    writer.name("connectedProperties")
    // Keep the element adapter and its flag in step with fromJson so both directions share one
    // element shape.
    Adapters.list(Adapters.obj(TypedFragmentAdapter7, true)).toJson(writer, customScalarAdapters, value.connectedProperties)
  }
}
