/*
 * Reads and writes the three lists of a calendar reservations page, where each element is a typed
 * object whose fields come from a shared fragment adapter. readPage and writePage work on the
 * fields of an object that is already open, so the caller handles beginObject and endObject.
 * obj(true) buffers each list element. Its item adapter reads __typename through readTypename,
 * rewinds to the element's start and lets the fragment adapter read the whole element again. On
 * write, each item emits __typename and then the fragment's fields into the same element object.
 */
package app.graphql.adapter

import app.graphql.Entry
import app.graphql.Invite
import app.graphql.OnCalendarInfoReservations
import app.graphql.Reservation3
import app.graphql.fragment.EntryAdapter2
import app.graphql.fragment.InviteFragmentAdapter
import app.graphql.fragment.VisitDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The `... on CalendarInfoReservations` branch of CalendarInfoForDateQuery: entries ([Entry]),
 * invites ([Invite]) and reservations ([Reservation3]), each `{ __typename ...Fragment }`.
 * Read and written inline, in the object that CalendarInfoAdapter has already opened.
 */
object ReservationsPageAdapter {
    /**
     * readPage's when branches 0, 1 and 2 refer to these positions, so this order must stay in
     * step with them.
     */
    private val RESPONSE_NAMES = listOf("entries", "invites", "reservations")

    /**
     * Element adapter for entries: pairs the element's __typename with the fields that
     * VisitDataAdapter reads from the same element.
     */
    private object EntryItem : Adapter<Entry> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Entry {
            val typename = readTypename(reader, customScalarAdapters)
            return Entry(typename, VisitDataAdapter.fromReader(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Entry) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            VisitDataAdapter.write(writer, customScalarAdapters, value.entryFragment)
        }
    }

    /**
     * Same shape as EntryItem, with InviteFragmentAdapter supplying the fields.
     */
    private object InviteItem : Adapter<Invite> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Invite {
            val typename = readTypename(reader, customScalarAdapters)
            return Invite(typename, InviteFragmentAdapter.read(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Invite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            InviteFragmentAdapter.write(writer, customScalarAdapters, value.inviteFragment)
        }
    }

    /**
     * Same shape again; EntryAdapter2's readEntry and writeEntry carry the reservation fragment.
     */
    private object ReservationItem : Adapter<Reservation3> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation3 {
            val typename = readTypename(reader, customScalarAdapters)
            return Reservation3(typename, EntryAdapter2.readEntry(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation3) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EntryAdapter2.writeEntry(writer, customScalarAdapters, value.reservationFragment)
        }
    }

    /** Reads __typename, then rewinds so the fragment adapter reads the whole object. */
    private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
        var typename: String? = null
        while (true) {
            when (reader.selectName(listOf("__typename"))) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The rewind returns the element to its first field, so the fragment adapter that follows
        // sees every field and not just those after __typename. This is why each element is read
        // through obj(true).
        reader.rewind()
        // An element without __typename throws a NullPointerException here, after the rewind.
        return typename!!
    }

    fun readPage(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnCalendarInfoReservations {
        // Declared as List<Any>? to match [OnCalendarInfoReservations]. A list absent from the
        // response stays null, and an explicit JSON null is accepted through nullable().
        var entries: List<Any>? = null
        var invites: List<Any>? = null
        var reservations: List<Any>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> entries = EntryItem.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                1 -> invites = InviteItem.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                2 -> reservations = ReservationItem.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return OnCalendarInfoReservations(entries = entries, invites = invites, reservations = reservations)
    }

    /**
     * The casts back to each item type are unchecked, so each list must hold only the element type
     * its item adapter writes.
     */
    @Suppress("UNCHECKED_CAST")
    fun writePage(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnCalendarInfoReservations) {
        // All three names are always written, so a null list appears as a JSON null instead of
        // being left out.
        writer.name("entries")
        EntryItem.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.entries as List<Entry>?)
        writer.name("invites")
        InviteItem.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.invites as List<Invite>?)
        writer.name("reservations")
        ReservationItem.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.reservations as List<Reservation3>?)
    }
}
