/*
 * Converts a Floor2 object, which holds a features list, to and from JSON, using
 * TypedFragmentAdapter4 for each feature.
 */
package app.graphql.adapter

import app.graphql.Feature
import app.graphql.Floor2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object FeaturesAdapter2 : Adapter<Floor2> {
    val RESPONSE_FIELDS = listOf("features")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor2 {
        var features: List<Feature>? = null
        while (true) {
            // obj(true) buffers each feature element so its adapter can rewind within it. The list
            // itself is required: it is copied into an ArrayList when the object ends, and the !!
            // throws if it never appeared.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> features =
                    TypedFragmentAdapter4.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> return Floor2(
                    ArrayList(features!!)
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor2) {
        writer.name("features")
        // The cast views the stored features as List<Feature> for the list adapter, which writes
        // each element with the same buffered object adapter.
        TypedFragmentAdapter4.obj(true).list().toJson(writer, customScalarAdapters, value.features as List<Feature>)
    }
}
