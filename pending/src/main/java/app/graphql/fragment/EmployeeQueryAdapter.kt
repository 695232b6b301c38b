package app.graphql.fragment

import api.Adapter
import api.Adapters
import api.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.date.DateAdapter
import collections.ListUtils

/**
 * An adapter for Reservation
 */
object EmployeeQueryAdapter : Adapter<Reservation2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation2{
        var typename: String? = null
        var employee: Employee4? = null
        while (true) {
            // Only __typename and employee are read here. Any other index ends the loop, and the
            // remaining fields go to the fragment parser.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> employee = Adapters.nullable(Adapters.withNullability(GuestFragmentAdapter,true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinds so the fragment parser sees the whole object again, including the fields this
        // loop already consumed.
        reader.rewind()
        val mapReservationFragment = MapReservationFragmentParser.parse(reader, customScalarAdapters)

        // __typename is required, so a response without it throws here. employee may be absent or
        // null.
        return Reservation2(typename!!, employee, mapReservationFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation2) {
        writer.name("__typename")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("employee")
        Adapters.nullable(Adapters.withNullability(GuestFragmentAdapter,true)).toJson(writer, customScalarAdapters, value.employee)

        // The fragment's fields are written flat into the same object, next to __typename and
        // employee, with no nested key.
        val fragment = value.mapReservationFragment
        writer.name("id")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, fragment.id)
        writer.name("isPartialDay")
        Adapters.nullableBooleanAdapter.toJson(writer, customScalarAdapters, fragment.isPartialDay)
        writer.name("endTime")
        Adapters.nullableAnyAdapter.toJson(writer, customScalarAdapters, fragment.endTime)
        writer.name("entryId")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, fragment.entryId)
        writer.name("inviteId")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, fragment.inviteId)
        writer.name("locationId")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, fragment.locationId)
        writer.name("startTime")
        Adapters.nullableAnyAdapter.toJson(writer, customScalarAdapters, fragment.startTime)
        writer.name("userEmail")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, fragment.userEmail)
        writer.name("userId")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, fragment.userId)
        writer.name("checkInTime")
        // Both times go through DateAdapter and may be null.
        Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, fragment.checkInTime)
        writer.name("checkOutTime")
        Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters, fragment.checkOutTime)
    }

    /**
     * Each index must match its when branch in fromJson, so reordering these names assigns values
     * to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> =
        ListUtils.asList("__typename", "employee")
}
