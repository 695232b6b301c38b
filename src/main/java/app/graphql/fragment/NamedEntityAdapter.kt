/*
 * Maps an object with an integer id and a string name to Inviter and back; fromJson gathers both
 * fields through the selectName loop, and toJson writes them as id, then name.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NamedEntityAdapter : Adapter<Inviter> {
    val FIELD_NAMES: List<String> = listOf("id", "name")

    override fun fromJson(
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): Inviter {
        // Both start null and both are required: if either field is absent, the !! in the Inviter
        // call throws a NullPointerException.
        var id: Int? = null
        var name: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return Inviter(id!!, name!!)
            }
        }

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Inviter
    ) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
