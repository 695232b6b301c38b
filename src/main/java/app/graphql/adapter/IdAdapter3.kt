/*
 * Converts an object with one required String field, id, to and from UpdatePassportOwnLocations.
 */
package app.graphql.adapter

import app.graphql.UpdatePassportOwnLocations
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter3 : Adapter<UpdatePassportOwnLocations> {

    val RESPONSE_NAMES: List<String> = singletonList2("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UpdatePassportOwnLocations {

        var id: String? = null
        // Reads id whenever selectName returns 0 and breaks on any other result; a repeated id
        // keeps the last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id!! throws NullPointerException when id was missing, so an object without it never
        // produces an UpdatePassportOwnLocations.
        return UpdatePassportOwnLocations(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePassportOwnLocations) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
