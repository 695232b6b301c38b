package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Feature
import app.graphql.Floor2

object FeaturesAdapter2 : Adapter<Floor2> {
    val RESPONSE_FIELDS = listOf("features")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor2 {
        var features: List<Feature>? = null
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                // The list itself is required: a missing "features" key throws at the !! below,
                // while an empty list is accepted.
                0 -> features =
                    Adapters.a(Adapters.c(TypedFragmentAdapter4, true)).fromJson(reader, customScalarAdapters)
                else -> return Floor2(
                    features = features!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor2) {
        // Emits only this field; the enclosing object is opened and closed by the caller.
        writer.name("features")
        Adapters.a(Adapters.c(TypedFragmentAdapter4, true)).toJson(writer, customScalarAdapters, value.features)
    }
}
