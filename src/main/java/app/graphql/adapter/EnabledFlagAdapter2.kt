/*
 * Reads and writes EmployeeRegistration as a JSON object with one required "enabled" boolean.
 * fromJson scans names until selectName returns something other than 0. A repeated "enabled"
 * overwrites the earlier value.
 */
package app.graphql.adapter

import app.graphql.EmployeeRegistration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter2 : Adapter<EmployeeRegistration> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeRegistration {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The flag is passed by position, and the !! throws if "enabled" was missing or null.
        return EmployeeRegistration(
                enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeRegistration) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
