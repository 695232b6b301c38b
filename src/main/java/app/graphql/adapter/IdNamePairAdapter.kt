/*
 * Converts a neighborhood object between JSON and [Neighborhood]. fromJson loops over the object's
 * fields and keeps id and name by their index in RESPONSE_NAMES. toJson writes the same two fields
 * back, in that order, inside an object the caller has opened.
 */
package app.graphql.adapter

import app.graphql.Neighborhood
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A desks location's neighborhood: { id name }, both required.
 */
object IdNamePairAdapter : Adapter<Neighborhood> {
    val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Neighborhood {
        var id: String? = null
        var name: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required: if either never appeared in the object, its !! throws a
        // NullPointerException, so a partial neighborhood fails here.
        return Neighborhood(id = id!!, name = name!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Neighborhood) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
