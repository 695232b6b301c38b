/*
 * Maps LocationWithAreaMap to and from an object with a required string id and an optional
 * areaMap. TypedFieldAdapter parses areaMap inside a buffered obj(true) wrapper, and nullable()
 * allows it to be JSON null.
 */
package app.graphql.adapter

import app.graphql.AreaMap2
import app.graphql.LocationWithAreaMap
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object IdAreaMapAdapter : Adapter<LocationWithAreaMap> {
    val RESPONSE_NAMES = listOf<String>("id", "areaMap")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocationWithAreaMap {
        var id: String? = null
        var areaMap: AreaMap2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    id = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                1 -> {
                    // The order of wrappers matters here. Because nullable() sits outside
                    // obj(true), a JSON null is returned as null before any buffering or object
                    // parsing happens.
                    areaMap = TypedFieldAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // Only id is required: an absent areaMap stays null, while an absent id makes the !!
        // throw.
        return LocationWithAreaMap(
                id = id!!,
                areaMap = areaMap
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocationWithAreaMap) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("areaMap")
        TypedFieldAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.areaMap)
    }
}
