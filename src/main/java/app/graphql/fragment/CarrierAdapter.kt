/*
 * Parses a Carrier in two passes: it reads __typename, rewinds, and hands the same object to
 * IdNameAdapter for the fragment fields. Writing emits __typename and then the fragment fields
 * into an object the caller has already opened.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a [Carrier]: the type name followed by the carrier fragment fields.
 */
object CarrierAdapter : Adapter<Carrier> {
  val RESPONSE_NAMES = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Carrier {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Returns to the start of the object so the fragment reader sees every field again, not only
    // those after __typename.
    reader.rewind()

    val carrierFragment = IdNameAdapter.fromReader(reader, customScalarAdapters)

    return Carrier(
      __typename = typename!!,
      carrierFragment = carrierFragment,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Carrier) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    IdNameAdapter.write(writer, customScalarAdapters, value.carrierFragment)
  }
}
