/*
 * Reads a Carrier by taking its __typename and then handing the same object to IdNameAdapter for
 * the fragment fields.
 */
package app.graphql.adapter

import app.graphql.Carrier
import app.graphql.fragment.IdNameAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object TypenameAdapter2 : Adapter<Carrier> {
  val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Carrier {
    var typeName: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> typeName = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The loop above has consumed the current object, so this rewinds the reader to its start.
    // That lets IdNameAdapter.fromReader read the fields again from the beginning; without it, the
    // fragment would see no fields.
    reader.rewind()
    val carrierFragment = IdNameAdapter.fromReader(reader,
      customScalarAdapters)
    // A missing __typename makes the !! throw.
    return Carrier(typeName!!, carrierFragment)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Carrier,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    IdNameAdapter.idNameFieldNames
    IdNameAdapter.write(writer, customScalarAdapters, value.carrierFragment)
  }
}
