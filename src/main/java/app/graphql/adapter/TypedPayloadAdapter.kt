/*
 * Decodes Reservation2 in two passes over one object: __typename first, then, after rewinding,
 * EntryAdapter2 reads the reservation fragment fields. On output, __typename is written and
 * EntryAdapter2 appends the fragment fields to the same object.
 */
package app.graphql.adapter

import app.graphql.Reservation2
import app.graphql.fragment.EntryAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedPayloadAdapter : Adapter<Reservation2> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation2 {
        var __typename: String? = null
        while (true) {
            // The first pass keeps only __typename and stops on any other result.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // The rewind must work on this reader, which holds when the object arrived through a
        // buffered obj(true) wrapper.
        val entryAdapter = EntryAdapter2.fromJson(reader, customScalarAdapters)
        // The fragment goes into reservationFragment; a missing __typename throws
        // NullPointerException.
        return Reservation2(__typename = __typename!!, reservationFragment = entryAdapter)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val fieldNames = EntryAdapter2.FIELD_NAMES
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
