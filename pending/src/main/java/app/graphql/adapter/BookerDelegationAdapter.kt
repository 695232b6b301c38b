package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.DelegatedBooker2
import app.graphql.EmployeeInvite2

/**
 * id is required; delegatedBooker may be absent or null.
 */
object BookerDelegationAdapter : Adapter<EmployeeInvite2> {
    val RESPONSE_NAMES: List<String> = listOf("id", "delegatedBooker")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeInvite2 {
        var id: String? = null
        var delegatedBooker: DelegatedBooker2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // Buffered (true) because BookerAdapter rewinds the reader to read its fragment.
                // nullable lets a null booker through.
                1 -> delegatedBooker = Adapters.nullable(Adapters.obj(BookerAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only id is forced with !!, so a missing delegatedBooker stays null.
        return EmployeeInvite2(
            id = id!!,
            delegatedBooker = delegatedBooker,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeInvite2) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("delegatedBooker")
        Adapters.nullable(Adapters.obj(BookerAdapter, true)).toJson(writer, customScalarAdapters, value.delegatedBooker)
    }
}
