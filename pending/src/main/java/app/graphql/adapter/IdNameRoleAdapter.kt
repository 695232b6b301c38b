package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Organization
import app.graphql.Role

object IdNameRoleAdapter : Adapter<Organization> {
    /**
     * Position in this list is the selectName index: 0 is id, 1 is name, 2 is role.
     */
    val RESPONSE_NAMES = listOf("id", "name", "role")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Organization {
        var id: String? = null
        var name: String? = null
        var role: Role? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // role may be missing or JSON null and then stays null. id and name have no such
                // allowance.
                2 -> role = Adapters.nullable(Adapters.obj(RoleAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException if id or name never arrived.
        return Organization(
            id = id!!,
            name = name!!,
            role = role
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Organization) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("name")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("role")
        // The "role" key is written even when value.role is null.
        Adapters.nullable(Adapters.obj(RoleAdapter, false)).toJson(writer, customScalarAdapters, value.role)
    }
}
