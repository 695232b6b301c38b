/*
 * Maps a DefaultEmployee object with a required Int id, a required String name and an optional
 * profilePictureUrl. Reading stores each matched field and builds the employee after the loop.
 * Writing emits the three fields in RESPONSE_NAMES order, so a null picture URL is written as JSON
 * null rather than left out.
 */
package app.graphql.adapter

import app.graphql.DefaultEmployee
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserProfileAdapter : Adapter<DefaultEmployee> {
    val RESPONSE_NAMES: List<String> = listOf("id", "name", "profilePictureUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultEmployee {
        var id: Int? = null
        var name: String? = null
        var profilePictureUrl: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // Unlike the StringAdapter used for name, NullableStringAdapter accepts a JSON
                // null here.
                2 -> profilePictureUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // For example, {"id":7,"name":"x","profilePictureUrl":null} gives DefaultEmployee(7, "x",
        // null), while a missing id or name throws at !!.
        return DefaultEmployee(
            id = id!!,
            name = name!!,
            profilePictureUrl = profilePictureUrl,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultEmployee) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("profilePictureUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.profilePictureUrl)
    }
}
