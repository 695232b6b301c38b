/*
 * Reads and writes a Floor2 as JSON. fromJson first scans for __typename, then rewinds and hands
 * the whole object to RasterImageFragmentParser.fromJson to build the floor fragment. toJson does
 * not delegate to a fragment writer. It writes __typename and then the fragment's id, name,
 * rasterImage and ordinality itself.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Fragment

object RoomAdapter : Adapter<Floor2> {
    val typenameKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Floor2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(typenameKeys)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }
        // Rewinding lets the parser read the object from its first field, including anything
        // skipped while looking for __typename.
        reader.rewind()
        val mapFloorFragment = RasterImageFragmentParser.fromJson(reader, customScalarAdapters)

        // The !! throws if __typename was absent.
        return Floor2(
            typename = typename!!,
            mapFloorFragment = mapFloorFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Floor2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Of the four fields, only rasterImage may be null and is written as JSON null; ordinality
        // is written as a plain Int.
        val rasterImageFragment = value.mapFloorFragment
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, rasterImageFragment.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, rasterImageFragment.name)
        writer.name("rasterImage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, rasterImageFragment.rasterImage)
        writer.name("ordinality")
        IntAdapter.toJson(writer, customScalarAdapters, rasterImageFragment.ordinality)
    }
}
