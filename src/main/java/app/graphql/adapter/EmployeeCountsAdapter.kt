/*
 * Turns five employee head counts into EmployeeAudienceCount and back. fromJson reads each count
 * with IntAdapter, in any order, and requires all five. toJson writes them in list order. It links
 * each value to the next field's name through WriteHelpers, which is imported here under the alias
 * AnalyticsEvents.
 */
package app.graphql.adapter

import support.WriteHelpers as AnalyticsEvents
import app.graphql.EmployeeAudienceCount
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmployeeCountsAdapter : Adapter<EmployeeAudienceCount> {

    /**
     * fromJson maps these names to indices 0 to 4 in this order.
     */
    val RESPONSE_NAMES = listOf(
        "allEmployeesAtDefaultLocation",
        "allEmployeesAtLocation",
        "allEmployeesCheckedIn",
        "allEmployeesWithReservation",
        "self"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeAudienceCount {
        var allEmployeesAtDefaultLocation: Int? = null
        var allEmployeesAtLocation: Int? = null
        var allEmployeesCheckedIn: Int? = null
        var allEmployeesWithReservation: Int? = null
        var self: Int? = null
        // Any index outside 0 to 4 ends the loop, and a count that appears twice keeps its later
        // value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> allEmployeesAtDefaultLocation = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> allEmployeesAtLocation = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> allEmployeesCheckedIn = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> allEmployeesWithReservation = IntAdapter.fromJson(reader, customScalarAdapters)
                4 -> self = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The arguments are passed by position, so this order must match the parameter order of
        // EmployeeAudienceCount. A missing count throws NullPointerException at its !!.
        return EmployeeAudienceCount(
            allEmployeesAtDefaultLocation!!,
            allEmployeesAtLocation!!,
            allEmployeesCheckedIn!!,
            allEmployeesWithReservation!!,
            self!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeAudienceCount) {
        // Only the first name is written directly here. Each later name is written by the
        // writeField call just before it.
        writer.name("allEmployeesAtDefaultLocation")
        val employeeCountResponseAdapter = IntAdapter

        // Each call writes the value, then the name of the next field
        AnalyticsEvents.writeField(value.allEmployeesAtDefaultLocation, employeeCountResponseAdapter, writer, customScalarAdapters, "allEmployeesAtLocation")
        AnalyticsEvents.writeField(value.allEmployeesAtLocation, employeeCountResponseAdapter, writer, customScalarAdapters, "allEmployeesCheckedIn")
        AnalyticsEvents.writeField(value.allEmployeesCheckedIn, employeeCountResponseAdapter, writer, customScalarAdapters, "allEmployeesWithReservation")
        AnalyticsEvents.writeField(value.allEmployeesWithReservation, employeeCountResponseAdapter, writer, customScalarAdapters, "self")
        // self is the last field and has no name after it, so it goes straight through the adapter
        // instead of writeField.
        employeeCountResponseAdapter.toJson(writer, customScalarAdapters, value.self)
    }
}
