/*
 * Converts a role object that holds an optional localized name into Role and back. The name is
 * read and written through EnumAdapter.localizedNameAdapter, made nullable.
 */
package app.graphql.adapter

import app.graphql.Role
import app.adapter.EnumAdapter
import app.schema.LocalizedName
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object RoleAdapter : Adapter<Role> {
    val RESPONSE_NAMES = singletonList2("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Role {
        var name: LocalizedName? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A JSON null gives null. The result is then cast to LocalizedName?.
                0 -> name = EnumAdapter.localizedNameAdapter.nullable().fromJson(reader, customScalarAdapters) as LocalizedName?
                else -> break@loop
            }
        }

        // There is no !! here, so a role without a name field is built with a null name instead of
        // failing.
        return Role(
            name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Role) {
        writer.name("name")
        EnumAdapter.localizedNameAdapter.nullable().toJson(writer, customScalarAdapters, value.name)
    }
}
