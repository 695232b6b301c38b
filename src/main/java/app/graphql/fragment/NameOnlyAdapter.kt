/*
 * Reads and writes a Location4 whose only field is a required name string. The caller opens and
 * closes the enclosing JSON object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter : Adapter<Location4> {
  val FIELD_NAMES = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location4 {
    var name: String? = null

    // The loop keeps name and exits on any other selectName result.
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> {
          name = StringAdapter.fromJson(reader, customScalarAdapters)
        }

        else -> break
      }
    }

    // name!! fails with NullPointerException when the key is absent.
    return Location4(
            name = name!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location4) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
