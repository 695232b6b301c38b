/*
 * Maps a policy object that carries a single enabled flag to WorkplaceAttendancePolicy and back.
 * AttendancePolicyAdapter uses it for its workplaceAttendancePolicy field and wraps it with
 * obj(false), so only the field itself is handled here.
 */
package app.graphql.adapter

import app.graphql.WorkplaceAttendancePolicy
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AttendancePolicyFlagAdapter : Adapter<WorkplaceAttendancePolicy> {
    val responseNames =
        singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WorkplaceAttendancePolicy {
        var enabled: Boolean? = null

        while (true) {
            // Index 0 is the only match, and any other result ends the loop.
            when (reader.selectName(responseNames)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // enabled is required. An object without it, including an empty object, makes !! throw
        // NullPointerException.
        return WorkplaceAttendancePolicy(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WorkplaceAttendancePolicy) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
