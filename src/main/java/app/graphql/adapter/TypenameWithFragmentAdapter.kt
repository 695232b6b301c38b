/*
 * Builds a DeskReservation from an object that carries a __typename plus the fields of a fragment
 * read by EntryAdapter2. fromJson reads the object twice. The first pass takes only __typename,
 * and after rewind the fragment adapter reads the object again from its start. toJson writes
 * __typename and then lets the fragment add its fields to the same object.
 */
package app.graphql.adapter

import app.graphql.DeskReservation
import app.graphql.fragment.EntryAdapter2
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameWithFragmentAdapter : Adapter<DeskReservation> {
    val responseNames =
        singletonList2("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeskReservation {
        var __typename: String? = null
        // This pass picks out only __typename and leaves every other field for the fragment pass.
        // Any index other than 0 ends it.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment is read from the start of the same object again
        reader.rewind()
        val reservationFragment = EntryAdapter2.fromJson(reader, customScalarAdapters)
        // __typename is required, so a missing one throws NullPointerException even after the
        // fragment has parsed.
        return DeskReservation(
            __typename = __typename!!,
            reservationFragment = reservationFragment
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeskReservation) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No name is written before the fragment. Its fields go straight into the current object
        // after __typename.
        EntryAdapter2.toJson(writer, customScalarAdapters, value.reservationFragment)
    }
}
