package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.DefaultEmployeeGroup
import app.graphql.fragment.GroupAdapter

/**
 * Reads __typename, then passes the whole object to GroupAdapter.
 */
object NodeRefAdapter : Adapter<DefaultEmployeeGroup> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultEmployeeGroup {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the same object again
        reader.rewind()
        // Relies on the rewind above. GroupAdapter starts from the object's first field, not from
        // where the loop stopped.
        val employeeGroup = GroupAdapter.fromJson(reader, customScalarAdapters)
        return DefaultEmployeeGroup(
            typename = typename!!,
            employeeGroup = employeeGroup
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultEmployeeGroup) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // GroupAdapter writes its fields after __typename, into the same object.
        GroupAdapter.toJson(writer, customScalarAdapters, value.employeeGroup)
    }
}
