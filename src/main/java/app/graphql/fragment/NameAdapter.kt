/*
 * Reads and writes a role object whose single field, name, is a LocalizedName decoded through
 * EnumAdapter.localizedNameAdapter, producing a Role.
 */
package app.graphql.fragment

import app.adapter.EnumAdapter
import app.schema.LocalizedName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object NameAdapter : Adapter<Any> {
    val RESPONSE_NAMES: List<String> = listOf("name")


    override fun fromJson(reader: JsonReader, _customScalarAdapters: CustomScalarAdapters): Any {
        var name: LocalizedName? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name =
                    EnumAdapter.localizedNameAdapter.nullable().fromJson(
                        reader,
                        _customScalarAdapters
                    ) as LocalizedName?
                else -> break@loop
            }
        }

        // With no name key or a JSON null, the Role is built with a null name rather than failing.
        return Role(
            name
        )
    }

    /**
     * Writes just the name pair into an object the caller has opened, emitting JSON null when the
     * name is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any) {
        val value = value as Role
        writer.name("name")
        EnumAdapter.localizedNameAdapter.nullable().toJson(writer, customScalarAdapters, value.name)
    }
}
