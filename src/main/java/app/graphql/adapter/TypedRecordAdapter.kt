/*
 * Uses the same two-pass scheme for ReservationWrapper: __typename is picked out, the reader
 * rewinds, and EntryAdapter2 reads the reservation fragment. Here the type name lands in the
 * property typename rather than __typename.
 */
package app.graphql.adapter

import app.graphql.ReservationWrapper
import app.graphql.fragment.EntryAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedRecordAdapter : Adapter<ReservationWrapper> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReservationWrapper {
        var __typename: String? = null
        while (true) {
            // Pass one stops on the first selectName result other than 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 ->
                    __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // EntryAdapter2 needs the rewound reader positioned at the object's first field, so this
        // call must stay after rewind.
        val entryAdapter = EntryAdapter2.fromJson(reader, customScalarAdapters)
        return ReservationWrapper(typename = __typename!!, reservationFragment = entryAdapter)
    }

    /**
     * Writes __typename from value.typename, then lets EntryAdapter2 add the fragment fields; the
     * object's braces come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReservationWrapper) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        val fieldNames = EntryAdapter2.FIELD_NAMES
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
