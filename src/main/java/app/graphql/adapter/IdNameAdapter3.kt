/*
 * Reads and writes a Location7 made of two required strings, id and name; IdLocationsAdapter uses
 * it for each element of its locations list. Keys may arrive in either order because each one is
 * matched by its position in RESPONSE_NAMES. If either key is missing, construction throws a
 * NullPointerException at its !!.
 */
package app.graphql.adapter

import app.graphql.Location7
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdNameAdapter3: Adapter<Location7> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Location7 {
        var id: String? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return Location7(
            id = id!!,
            name = name!!
        )
    }

    /**
     * Writes id and then name with no surrounding braces; the caller, such as an obj() wrapper,
     * supplies them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Location7) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    val RESPONSE_NAMES = listOf("id", "name")
}
