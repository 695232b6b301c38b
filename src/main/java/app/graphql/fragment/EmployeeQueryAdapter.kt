/*
 * Converts a Reservation2 to and from JSON, where a single object carries a __typename, an
 * optional nested employee and, at the same level, the fields of a map reservation fragment.
 * fromJson reads the first two fields by index in RESPONSE_NAMES, rewinds the reader and hands the
 * whole object to MapReservationFragmentParser. toJson writes the typename, then the employee
 * through GuestFragmentAdapter, then each fragment field by hand without a nested object around
 * them.
 */
package app.graphql.fragment

import app.date.DateAdapter
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * An adapter for Reservation
 */
object EmployeeQueryAdapter : Adapter<Reservation2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Reservation2{
        var typename: String? = null
        var employee: Employee4? = null
        // The unlabeled break leaves this while loop on the first name outside RESPONSE_NAMES.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> employee = GuestFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind moves the reader back to the object's start, so the fragment parser can see the
        // fields that this loop has already read or skipped.
        reader.rewind()
        val mapReservationFragment = MapReservationFragmentParser.fromJson(reader, customScalarAdapters)

        // typename!! throws if __typename was absent, while employee may be null.
        return Reservation2(typename!!, employee, mapReservationFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Reservation2) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("employee")
        GuestFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.employee)

        // The fragment's fields share the JSON object with __typename and employee. The start and
        // end times go through NullableAnyAdapter, and check-in and check-out go through
        // DateAdapter made nullable.
        val fragment = value.mapReservationFragment
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.id)
        writer.name("isPartialDay")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, fragment.isPartialDay)
        writer.name("endTime")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, fragment.endTime)
        writer.name("entryId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.entryId)
        writer.name("inviteId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.inviteId)
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.locationId)
        writer.name("startTime")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, fragment.startTime)
        writer.name("userEmail")
        NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.userEmail)
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.userId)
        writer.name("checkInTime")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, fragment.checkInTime)
        writer.name("checkOutTime")
        DateAdapter.nullable().toJson(writer, customScalarAdapters, fragment.checkOutTime)
    }

    /**
     * Only these two names are read directly, and every other field is left to the fragment parser
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> =
        ListUtils.listOf("__typename", "employee")
}
