/*
 * Converts PropertyFragment to and from JSON using the fields id, address and name. read loops
 * over selectName, which returns the position of the matching key in fieldNames. Each value is
 * stored into a local variable until a result outside 0 to 2 ends the loop. write emits the three
 * fields in a fixed order, and the caller opens and closes the object around them.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class LocationAdapter2 : Adapter<PropertyFragment> {
    companion object  {
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                app.graphql.fragment.PropertyFragment {
            var id: String? = null
            var address: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> address = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // id and name are required, so a missing key fails on !! with a NullPointerException.
            // A missing address stays null.
            return PropertyFragment(
                    id = id!!,
                    address = address,
                    name = name!!
            )
        }

        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PropertyFragment
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("address")
            NullableStringAdapter.toJson(writer, customScalarAdapters,
                    value.address)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
        /**
         * The index order of this list must match the branch numbers in read.
         */
        val fieldNames: List<String> = listOf("id", "address", "name")
    }
}
