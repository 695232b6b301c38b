/*
 * Reads and writes a CarrierFragment made of two required strings, id and name. fromReader maps
 * keys to their index in idNameFieldNames, and write emits the same two keys in the same order.
 * Opening and closing the surrounding object is left to the caller.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes [CarrierFragment] (id and name) as JSON.
 */
public abstract class IdNameAdapter : Adapter<CarrierFragment> {
  public companion object {
    /**
     * Index 0 is id and index 1 is name, matching the branches in fromReader.
     */
    public val idNameFieldNames: List<String>

    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CarrierFragment {
      var idNameValue_id: String? = null
      var idNameValue_name: String? = null
      // The loop ends on any index other than 0 or 1.
      while (true) {
        when (reader.selectName(idNameFieldNames)) {
          0 -> idNameValue_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> idNameValue_name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing id or name makes !! throw. Example: {"id":"c7","name":"Ground"} gives
      // CarrierFragment("c7", "Ground").
      return CarrierFragment(
        id = idNameValue_id!!,
        name = idNameValue_name!!
      )
    }

    /**
     * Writes only the two keys, with no beginObject or endObject.
     */
    public fun write(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CarrierFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    init {
      idNameFieldNames = listOf("id", "name")
    }
  }
}
