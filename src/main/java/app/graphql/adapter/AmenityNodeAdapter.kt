/*
 * Decodes one amenity object in two passes: it first picks out "__typename", then rewinds and lets
 * AmenityFragmentAdapter parse the same object from its start. toJson writes the type name
 * followed by the fragment's fields into one object.
 */
package app.graphql.adapter

import app.graphql.AmenitiesForLocation
import app.graphql.fragment.AmenityFragmentAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AmenityNodeAdapter : Adapter<AmenitiesForLocation> {
  private val responseNames = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): AmenitiesForLocation {
    var typename: String? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding needs a reader that buffered the object, which AmenitiesAdapter provides by
    // wrapping this adapter in obj(true); without it the fragment would see an object already
    // consumed.
    reader.rewind()
    val amenityFragment = AmenityFragmentAdapter.parse(reader, customScalarAdapters)

    return AmenitiesForLocation(
      __typename = typename!!,
      amenityFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: AmenitiesForLocation,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    AmenityFragmentAdapter.write(writer, customScalarAdapters, value.amenityFragment)
  }
}
