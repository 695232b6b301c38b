package app.graphql.adapter

import app.graphql.Employee4
import app.graphql.Location7
import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter

object IdLocationsAdapter: Adapter<Employee4> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Employee4 {
        var id: Int? = null
        var locations: List<Location7>? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                // IdNameAdapter3 parses each element. An empty array gives an empty list, which
                // still passes the non-null check.
                1 -> locations = Adapters.list(Adapters.obj(IdNameAdapter3, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both id and locations are required. If either is missing, its !! throws a
        // NullPointerException.
        return Employee4(
            id = id!!,
            locations = locations!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Employee4) {
        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("locations")
        Adapters.list(Adapters.obj(IdNameAdapter3, false)).toJson(writer, customScalarAdapters, value.locations)
    }

    val RESPONSE_NAMES = listOf("id", "locations")
}
