/*
 * Converts one scheduled-employee element to [ScheduledEmployee] and back. Reading takes
 * __typename first, rewinds and gives the whole element to ScheduledEmployeeFragmentAdapter.
 * Writing spells out the fragment's fields here one by one after __typename. The date goes through
 * the custom scalar adapter registered for BuiltinTypes.date, and the desk goes through
 * DeskAdapter2.
 */
package app.graphql.adapter

import app.graphql.ScheduledEmployee
import app.graphql.fragment.DeskAdapter2
import app.graphql.fragment.ScheduledEmployeeFragmentAdapter
import app.schema.BuiltinTypes
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * One item of scheduledEmployees: __typename, then the ScheduledEmployeeFragment fields of the
 * same object (read after a rewind, so the caller buffers it with obj(true)).
 */
object ScheduledEmployeeAdapter : Adapter<ScheduledEmployee> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ScheduledEmployee {
        var typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Rewinding lets the fragment adapter start at the element's first field, so fields the
        // loop passed over are read as well.
        reader.rewind()
        val fragment = ScheduledEmployeeFragmentAdapter.fromJson(reader, customScalarAdapters)
        // typename!! throws a NullPointerException when the element carries no __typename.
        return ScheduledEmployee(typename!!, fragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ScheduledEmployee) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Only the fields named below are written; a field added to the fragment but not listed
        // here is left out of the output.
        val fragment = value.scheduledEmployeeFragment
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.id)
        writer.name("favorite")
        BooleanAdapter.toJson(writer, customScalarAdapters, fragment.favorite)
        writer.name("email")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.email)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.name)
        writer.name("date")
        // The date is written by whichever adapter customScalarAdapters holds for
        // BuiltinTypes.date, so its JSON form depends on that registration.
        customScalarAdapters.responseAdapterFor<Date>(BuiltinTypes.date).toJson(writer, customScalarAdapters, fragment.date)
        writer.name("desk")
        // A null desk is written as JSON null through nullable(); otherwise obj(true) writes the
        // desk's fields as their own nested object.
        DeskAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, fragment.desk)
        writer.name("employeeId")
        StringAdapter.toJson(writer, customScalarAdapters, fragment.employeeId)
        writer.name("scheduled")
        BooleanAdapter.toJson(writer, customScalarAdapters, fragment.scheduled)
        writer.name("profilePictureUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.profilePictureUrl)
        writer.name("signInStatus")
        BooleanAdapter.toJson(writer, customScalarAdapters, fragment.signInStatus)
    }
}
