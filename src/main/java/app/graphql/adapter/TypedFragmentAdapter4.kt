/*
 * Reads a Feature as its __typename plus a map-feature fragment, reading the same JSON object
 * twice with a rewind between the passes.
 */
package app.graphql.adapter

import app.graphql.Feature
import app.graphql.fragment.MapFeatureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedFragmentAdapter4 : Adapter<Feature> {
    private val RESPONSE_NAMES = listOf("__typename")

    /**
     * The first pass records only __typename and ends at any other selectName result; the !!
     * throws if __typename was never present.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Feature {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Returns to the start of the object so MapFeatureAdapter can read fields the first pass
        // skipped; the reader has to support rewinding.
        reader.rewind()
        val mapFeatureFragment = MapFeatureAdapter.fromJson(reader, customScalarAdapters)


        return Feature(
            __typename = __typename!!,
            mapFeatureFragment = mapFeatureFragment
        )
    }

    /**
     * The fragment's fields are written right after __typename, into the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Feature) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        MapFeatureAdapter.toJson(writer, customScalarAdapters, value.mapFeatureFragment)
    }
}
