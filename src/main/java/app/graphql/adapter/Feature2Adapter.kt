/*
 * Converts one map feature from JSON into Feature2 and back, combining fields read directly with
 * those of the MapFeatureFragment spread. fromJson reads the object twice. A first pass picks up
 * __typename and floor, then the reader is rewound so MapFeatureAdapter can read the same object
 * from its start. toJson writes everything into one object: typename, then floor, then the
 * fragment's fields.
 */
package app.graphql.adapter

import app.graphql.Feature2
import app.graphql.Floor3
import app.graphql.fragment.MapFeatureAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A map feature search result's feature: __typename, its floor (id and name, may be null) and the
 * MapFeatureFragment spread, which is read again from the start of the same object.
 */
object Feature2Adapter : Adapter<Feature2> {
    private val RESPONSE_NAMES = listOf("__typename", "floor")

    /**
     * rewind needs a buffered reader, so the caller must wrap this adapter with obj(true). The
     * first pass skips every field it does not list, leaving those fields for the second pass.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Feature2 {
        var __typename: String? = null
        var floor: Floor3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> floor = FloorIdNameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        reader.rewind()
        val mapFeatureFragment = MapFeatureAdapter.fromJson(reader, customScalarAdapters)
        // __typename is required. floor stays null when it is absent or JSON null.
        return Feature2(__typename = __typename!!, floor = floor, mapFeatureFragment = mapFeatureFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Feature2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // floor is written even when null, as an explicit null.
        writer.name("floor")
        FloorIdNameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.floor)
        MapFeatureAdapter.toJson(writer, customScalarAdapters, value.mapFeatureFragment)
    }

    /** The feature's floor: id and name, both required. */
    private object FloorIdNameAdapter : Adapter<Floor3> {
        private val RESPONSE_NAMES = listOf("id", "name")

        /**
         * Both id and name are required, and a missing one throws a NullPointerException at its
         * !!. Fields other than these two are skipped.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor3 {
            var id: String? = null
            var name: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Floor3(id = id!!, name = name!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Floor3) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
    }
}
