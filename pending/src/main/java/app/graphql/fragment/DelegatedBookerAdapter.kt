package app.graphql.fragment

import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import collections.ListUtils

/**
 * An adapter for EmployeeInvite
 */
object DelegatedBookerAdapter : Adapter<EmployeeInvite> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeInvite {
        var id: String? = null
        var delegatedBooker: DelegatedBooker? = null
        loop@ while (true) {
            // The index follows the RESPONSE_NAMES order. Any other result stops reading.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> delegatedBooker = Adapters.nullable(Adapters.withNullability(UserFragmentAdapter,true)).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // id is required and throws if missing. delegatedBooker may be absent or null.
        return EmployeeInvite(id!!, delegatedBooker)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeInvite) {
        writer.name("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("delegatedBooker")
        Adapters.nullable(Adapters.withNullability(UserFragmentAdapter,true)).toJson(writer, customScalarAdapters, value.delegatedBooker)
    }

    /**
     * The order must match the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> =
        ListUtils.asList("id", "delegatedBooker")
}
