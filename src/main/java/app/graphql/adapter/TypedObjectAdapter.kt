package app.graphql.adapter

import app.graphql.AreaMap
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Builds an AreaMap from a __typename and a fragment that BuildingAdapter.readBuilding reads from
 * the same JSON object. Reading takes two passes: a key loop that keeps only __typename, then a
 * rewind so the fragment adapter sees every field from the beginning. Writing puts __typename
 * first and lets writeBuilding add the fragment's fields to the same object.
 */
public object TypedObjectAdapter: Adapter<AreaMap> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AreaMap {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without this rewind, readBuilding would start after the fields the typename loop has
        // already passed. The reader must therefore be rewindable.
        reader.rewind()
        val buildingFragment = app.graphql.fragment.BuildingAdapter.readBuilding(reader, customScalarAdapters)


        // Throws at __typename!! when the first pass found no typename. The fragment result is
        // stored under the areaMapFragment name.
        return AreaMap(
            __typename = __typename!!,
            areaMapFragment = buildingFragment
        )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AreaMap) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        app.graphql.fragment.BuildingAdapter.responseKeys

        app.graphql.fragment.BuildingAdapter.writeBuilding(writer, customScalarAdapters, value.areaMapFragment)
    }

    public val RESPONSE_NAMES = listOf("__typename")
}
