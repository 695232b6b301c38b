package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Feature
import app.graphql.fragment.MapFeatureAdapter

object TypedFragmentAdapter4 : Adapter<Feature> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Feature {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The loop has already consumed __typename. The reader goes back to the object's start so
        // MapFeatureAdapter reads the same fields; otherwise it would see only what followed.
        reader.rewind()
        val mapFeatureFragment = MapFeatureAdapter.fromJson(reader, customScalarAdapters)


        return Feature(
            __typename = __typename!!,
            mapFeatureFragment = mapFeatureFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Feature) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go into the same object right after __typename, not under a nested
        // name.
        MapFeatureAdapter.toJson(writer, customScalarAdapters, value.mapFeatureFragment)
    }
}
