package app.graphql.adapter

import app.graphql.UpdatePassportOwnLocations
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object IdAdapter3 : Adapter<UpdatePassportOwnLocations> {

    /**
     * Position 0 must stay "id" to match the single branch in fromJson.
     */
    val RESPONSE_NAMES: List<String> = singletonList2("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) : UpdatePassportOwnLocations {

        var id: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // id is required; if the key never arrived, !! throws NullPointerException here.
        return UpdatePassportOwnLocations(
            id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdatePassportOwnLocations) {
        writer.name("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
