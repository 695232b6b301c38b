package app.graphql.adapter

import app.graphql.ConnectedProperty
import app.graphql.fragment.LocationAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a ConnectedProperty, which is a __typename plus a fragment handled by
 * LocationAdapter2. The first pass collects only __typename; after a rewind, LocationAdapter2.read
 * parses the full object from its start. When writing, __typename is emitted first and
 * LocationAdapter2.write then appends the fragment's fields to the same object.
 */
object TypedRecordAdapter2: Adapter<ConnectedProperty> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConnectedProperty {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The key loop has consumed the object, so this reset is needed for the fragment read. It
    // works only with a reader that can rewind.
    reader.rewind()
    val propertyFragment = LocationAdapter2.read(reader, customScalarAdapters)

    // __typename!! throws a NullPointerException when the object had no __typename key.
    return ConnectedProperty(
        __typename = __typename!!,
        propertyFragment = propertyFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ConnectedProperty) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    LocationAdapter2.fieldNames

    LocationAdapter2.write(writer, customScalarAdapters, value.propertyFragment)
  }

  val RESPONSE_NAMES = listOf("__typename")
}
