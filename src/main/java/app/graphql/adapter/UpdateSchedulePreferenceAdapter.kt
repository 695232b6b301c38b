/*
 * Reads and writes UpdateEmployeeSchedulePreferenceData, whose single
 * updateEmployeeSchedulePreference key holds a nested object handled by
 * HideFromEmployeeScheduleAdapter inside obj(false) braces. fromJson runs inside an enclosing
 * object that the caller has already opened, and toJson writes only the key and its nested object.
 */
package app.graphql.adapter

import app.graphql.UpdateEmployeeSchedulePreference
import app.graphql.UpdateEmployeeSchedulePreferenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateSchedulePreferenceAdapter: Adapter<UpdateEmployeeSchedulePreferenceData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateEmployeeSchedulePreferenceData {
        var updateEmployeeSchedulePreference: UpdateEmployeeSchedulePreference? = null

        // Keys outside RESPONSE_NAMES do not reach a branch, and the loop ends once no listed key
        // remains.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateEmployeeSchedulePreference = HideFromEmployeeScheduleAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the key never appeared, the !! throws a NullPointerException here.
        return UpdateEmployeeSchedulePreferenceData(
            updateEmployeeSchedulePreference = updateEmployeeSchedulePreference!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateEmployeeSchedulePreferenceData) {
        writer.name("updateEmployeeSchedulePreference")
        HideFromEmployeeScheduleAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateEmployeeSchedulePreference)
    }

    val RESPONSE_NAMES = listOf("updateEmployeeSchedulePreference")
}
