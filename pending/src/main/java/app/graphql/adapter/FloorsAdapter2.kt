package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.AreaMapData
import app.graphql.Feature

object FloorsAdapter2 : Adapter<AreaMapData> {
    val RESPONSE_NAMES: List<String> = listOf("floors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMapData {
        var floors: List<Feature>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each floor is read as an unbuffered object by FeaturesAdapter2. An empty array
                // gives an empty list.
                0 -> floors = Adapters.list(Adapters.obj(FeaturesAdapter2, false))
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing floors key throws through !!, unlike an empty array.
        return AreaMapData(
            floors = floors!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMapData) {
        writer.name("floors")
        // Uses the same unbuffered element adapter as fromJson.
        Adapters.list(Adapters.obj(FeaturesAdapter2, false))
            .toJson(writer, customScalarAdapters, value.floors)
    }
}
