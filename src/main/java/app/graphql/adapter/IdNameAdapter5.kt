/*
 * Reads and writes a DefaultLocation2 made of two required strings, id and name.
 */
package app.graphql.adapter

import app.graphql.DefaultLocation2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter5 : Adapter<DefaultLocation2> {
    val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultLocation2 {
        var id: String? = null
        var name: String? = null
        while (true) {
            // Index 0 maps to id and 1 maps to name, matching RESPONSE_NAMES; the JSON may list
            // the two fields in either order.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both strings must have been seen; a missing one makes its !! throw NullPointerException.
        return DefaultLocation2(
            id = id!!,
            name = name!!,
        )
    }

    /**
     * toJson writes id and then name into an object the caller has already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultLocation2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
