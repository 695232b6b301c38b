package app.graphql.adapter

import app.graphql.ReservationWrapper
import app.graphql.fragment.EntryAdapter2
import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2

object TypedRecordAdapter : a_2<ReservationWrapper> {
    val RESPONSE_NAMES = listOf("__typename")
    /**
     * The first pass reads only __typename. After the rewind, EntryAdapter2 reads the reservation
     * fields from the same object.
     */
    override fun a(reader: d, customScalarAdapters: A_2): ReservationWrapper {
        var __typename: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 ->
                    __typename = c_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the fragment fields from the same object again
        reader.rewind()
        // This must follow the rewind, because the loop has already consumed the entry fields.
        val entryAdapter = EntryAdapter2.read(reader, customScalarAdapters)
        // A missing __typename throws NullPointerException here.
        return ReservationWrapper(__typename = __typename!!, reservationFragment = entryAdapter)
    }

    override fun b(writer: e_2, customScalarAdapters: A_2, value: ReservationWrapper) {
        writer.y("__typename")
        c_2.a.b(writer, customScalarAdapters, value.__typename)
        val fieldNames = EntryAdapter2.FIELD_NAMES
        // The entry fields are written right after __typename, in the same object.
        EntryAdapter2.write(writer, customScalarAdapters, value.reservationFragment)
    }
}
