/*
 * Reads and writes the required "amenitiesForLocation" array of a response as Data. Each element
 * goes through AmenityNodeAdapter inside a buffered object adapter, which gives that adapter a
 * reader it can rewind.
 */
package app.graphql.adapter

import app.graphql.AmenitiesForLocation
import app.graphql.Data
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmenitiesAdapter : Adapter<Data> {
  private val responseNames = listOf("amenitiesForLocation")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): Data {
    var amenitiesForLocation: List<AmenitiesForLocation>? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> amenitiesForLocation = AmenityNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Data(
      ArrayList(amenitiesForLocation!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("amenitiesForLocation")
    // The list is written without nullable(), so the field is always emitted as an array.
    AmenityNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.amenitiesForLocation as List<AmenitiesForLocation>))
  }
}
