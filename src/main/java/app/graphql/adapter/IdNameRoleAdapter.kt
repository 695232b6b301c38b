/*
 * Maps an organization object with a string id, a string name and an optional role to Organization
 * and back. The role is a nested object handled by RoleAdapter. obj(false) wraps it to handle the
 * braces, and nullable() lets a JSON null become a null role.
 */
package app.graphql.adapter

import app.graphql.Organization
import app.graphql.Role
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdNameRoleAdapter : Adapter<Organization> {
    val RESPONSE_NAMES = listOf("id", "name", "role")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Organization {
        var id: String? = null
        var name: String? = null
        var role: Role? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // For a JSON null, nullable() returns null without calling RoleAdapter.
                2 -> role = RoleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // id and name must be present or !! throws NullPointerException. role stays null both when
        // it was null and when it never appeared.
        return Organization(
            id = id!!,
            name = name!!,
            role = role
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Organization) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("role")
        // A null role is written as JSON null, so the role name is always present in the output.
        RoleAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.role)
    }
}
