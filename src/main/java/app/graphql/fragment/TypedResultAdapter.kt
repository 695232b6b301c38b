/*
 * Converts the room object into Room2, a pair of its __typename and a fragment read by
 * SpaceAdapter. fromJson needs a rewindable, buffered reader, which RoomTimesAdapter supplies with
 * obj(true). toJson writes __typename and then the fragment's fields into the same object.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.fragment.Room as Room2

object TypedResultAdapter : Adapter<Room2> {
    val FIELD_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Room2 {
        var typename: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // the fragment fields are read again from the start of the object
                    reader.rewind()
                    val fragment =
                        SpaceAdapter.fromJson(reader, customScalarAdapters)

                    // typename!! is checked only after SpaceAdapter has read the object, so a
                    // missing __typename throws a NullPointerException here rather than earlier.
                    return Room2(typename!!, fragment)
                }
            }
        }
    }

    override fun toJson(
        writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Room2
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        val adapter = SpaceAdapter;

        adapter.toJson(writer, customScalarAdapters, value.roomFragment)
    }
}
