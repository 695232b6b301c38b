/*
 * Converts an employee attendance settings object to EmployeeAttendance and back. The object holds
 * two booleans and a nested workplace policy object, which AttendancePolicyFlagAdapter reads and
 * writes. fromJson accepts the fields in any order and requires all three. toJson writes them in
 * the order of RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.EmployeeAttendance
import app.graphql.WorkplaceAttendancePolicy
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object AttendancePolicyAdapter : Adapter<EmployeeAttendance> {
    /**
     * The selectName indices in fromJson follow this order, so reordering the list means
     * reordering the when branches too.
     */
    val RESPONSE_NAMES =
        listOf(
            "enabled",
            "showAttendancePerformanceBanner",
            "workplaceAttendancePolicy"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeAttendance {
        var enabled: Boolean? = null
        var showAttendancePerformanceBanner: Boolean? = null
        var workplaceAttendancePolicy: WorkplaceAttendancePolicy? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> showAttendancePerformanceBanner = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) consumes the nested object's begin and end tokens around
                // AttendancePolicyFlagAdapter, so that adapter only sees the inner fields.
                2 -> workplaceAttendancePolicy = AttendancePolicyFlagAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All three fields are required, and a missing one makes !! throw NullPointerException.
        // The nested policy is not nullable here, so a JSON null for it fails when it is read.
        return EmployeeAttendance(
            enabled = enabled!!,
            showAttendancePerformanceBanner = showAttendancePerformanceBanner!!,
            workplaceAttendancePolicy = workplaceAttendancePolicy!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeAttendance) {
        writer.name("enabled")
        val workplaceAttendanceAdapter = BooleanAdapter

        // Each call writes the value, then the name of the next field
        workplaceAttendanceAdapter.toJson(writer, customScalarAdapters, value.enabled); writer.name("showAttendancePerformanceBanner")
        workplaceAttendanceAdapter.toJson(writer, customScalarAdapters, value.showAttendancePerformanceBanner); writer.name("workplaceAttendancePolicy")
        // The policy is written last, so it follows directly after the name written at the end of
        // the previous line.
        AttendancePolicyFlagAdapter.obj(false).toJson(writer, customScalarAdapters, value.workplaceAttendancePolicy)
    }
}
