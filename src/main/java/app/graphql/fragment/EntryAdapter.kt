/*
 * Reads and writes a Desk2 as JSON. fromJson scans the object for __typename, rewinds the reader
 * and then lets DeskAdapter3.readDesk parse the same object into the desk fragment. toJson writes
 * __typename and leaves the remaining desk fields to DeskAdapter3.writeDesk.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EntryAdapter : Adapter<Desk2> {
    val typenameKeys = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Desk2 {
        var typename: String? = null
        while (true) {
            when (reader.selectName(typenameKeys)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }
        // Rewinding returns the reader to the start of the object, so readDesk sees every field,
        // including any passed over during the typename scan.
        reader.rewind()
        val deskFragment = DeskAdapter3.readDesk(reader, customScalarAdapters)

        // The !! throws if the JSON had no __typename key.
        return Desk2(
            __typename = typename!!,
            deskFragment = deskFragment
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Desk2,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        DeskAdapter3.writeDesk(writer, customScalarAdapters, value.deskFragment)
    }
}
