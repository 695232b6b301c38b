package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.AreaMap2
import app.graphql.LocationWithAreaMap

/**
 * LocationWithAreaMap has a required id and an optional areaMap.
 */
object IdAreaMapAdapter : Adapter<LocationWithAreaMap> {
    val RESPONSE_NAMES = listOf<String>("id", "areaMap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationWithAreaMap {
        var id: String? = null
        var areaMap: AreaMap2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // A JSON null leaves areaMap null, and so does an absent key.
                    areaMap = Adapters.nullable(Adapters.obj(TypedFieldAdapter, true)).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // Only id is forced non-null, so an absent id throws NullPointerException.
        return LocationWithAreaMap(
                id = id!!,
                areaMap = areaMap
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationWithAreaMap) {
        writer.name("id")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("areaMap")
        // The areaMap name is always written. A null value goes through the nullable adapter
        // instead of being skipped.
        Adapters.nullable(Adapters.obj(TypedFieldAdapter, true)).toJson(writer, customScalarAdapters, value.areaMap)
    }
}
