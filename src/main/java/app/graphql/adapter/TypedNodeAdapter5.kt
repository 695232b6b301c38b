/*
 * Builds an AvailableRoom from its __typename and from fields that SpaceAdapter reads out of the
 * same JSON object. fromJson makes two passes over the object: the first picks out __typename,
 * then the reader is rewound and SpaceAdapter reads the object again from its start. toJson writes
 * __typename and then whatever SpaceAdapter writes, all into one object.
 */
package app.graphql.adapter

import app.graphql.AvailableRoom
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object TypedNodeAdapter5: Adapter<AvailableRoom> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvailableRoom {
        var __typename: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The first loop has already consumed the object, so the fragment adapter would otherwise
        // begin at its end. This step requires a reader that supports rewind.
        reader.rewind()
        val roomFragment = app.graphql.fragment.SpaceAdapter.fromJson(reader, customScalarAdapters)


        // __typename!! throws a NullPointerException if the first pass found no __typename key.
        return AvailableRoom(
            __typename = __typename!!,
            roomFragment = roomFragment
        )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvailableRoom) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        app.graphql.fragment.SpaceAdapter.fieldNames

        app.graphql.fragment.SpaceAdapter.toJson(writer, customScalarAdapters, value.roomFragment)
    }

    public val RESPONSE_NAMES = listOf("__typename")
}
