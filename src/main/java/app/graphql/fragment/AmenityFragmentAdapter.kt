/*
 * Reads and writes an amenity's id and name through static companion functions, so other adapters
 * can call parse and write on a JSON object they are already inside. parse keeps calling
 * selectName until it returns an index outside the key list, and it keeps the last value seen for
 * each key. write emits both fields but opens and closes no object, so the caller owns the braces.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

abstract class AmenityFragmentAdapter : Adapter<AmenityFragment> {
    companion object {
        @JvmField
        val keys = listOf("id", "name")

        @JvmStatic
        fun parse(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): AmenityFragment {
            var id: String? = null
            var name: String? = null
            while (true) {
                when(reader.selectName(keys)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If either key is missing, its variable stays null and the !! throws a
            // NullPointerException.
            return AmenityFragment(
                id = id!!,
                name = name!!
            )
        }

        @JvmStatic
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AmenityFragment
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}
