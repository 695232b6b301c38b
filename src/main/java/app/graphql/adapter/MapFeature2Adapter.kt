package app.graphql.adapter

import app.graphql.MapFeature2
import app.graphql.fragment.MapFeatureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A desk's map feature in GetDesksByEmail: __typename and the MapFeatureFragment spread, which is
 * read again from the start of the same object (so this adapter is used buffered, obj(true)).
 */
object MapFeature2Adapter : Adapter<MapFeature2> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MapFeature2 {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val mapFeatureFragment = MapFeatureAdapter.fromJson(reader, customScalarAdapters)
        return MapFeature2(__typename = __typename!!, mapFeatureFragment = mapFeatureFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MapFeature2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MapFeatureAdapter.toJson(writer, customScalarAdapters, value.mapFeatureFragment)
    }
}
