/*
 * Converts an object with two strings, id and name, into Location2, where they become locationId
 * and locationName. It writes them back under the JSON names id and name, in that order.
 */
package app.graphql.adapter

import app.graphql.Location2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter6 : Adapter<Location2> {

    val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location2 {

        var id: String? = null
        var name: String? = null

        // Index 0 is id and 1 is name, following RESPONSE_NAMES. Any other result leaves the
        // labeled loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both strings are required. The JSON names differ from the property names, so renaming
        // either side must keep this mapping.
        return Location2(
            locationId = id!!,
            locationName = name!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location2) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.locationId)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.locationName)
    }
}
