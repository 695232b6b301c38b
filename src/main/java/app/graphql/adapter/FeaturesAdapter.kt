/*
 * Reads and writes Floor4 as an object whose "features" array holds desk-map feature objects, each
 * handled by DeskMapFeatureAdapter behind obj(true). The list is required: fromJson throws if it
 * is missing, while an empty array gives an empty list.
 */
package app.graphql.adapter

import app.graphql.Floor4
import app.graphql.fragment.OnDeskMapFeature
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.fragment.DeskMapFeatureAdapter

object FeaturesAdapter : Adapter<Floor4> {
    val RESPONSE_NAMES = listOf("features")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor4 {
        var features: List<OnDeskMapFeature>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // list() reads a JSON array and applies the buffered object adapter to each
                // element in turn.
                0 -> features = DeskMapFeatureAdapter.obj(true).list()
                        .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The ArrayList constructor copies the parsed elements into a new list before Floor4
        // receives it.
        return Floor4(
                ArrayList(features!!)
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor4) {
        writer.name("features")
        DeskMapFeatureAdapter.obj(true).list()
                .toJson(writer, customScalarAdapters, value.features)
    }
}
