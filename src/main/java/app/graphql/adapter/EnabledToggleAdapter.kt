/*
 * Serializes EmployeeScheduling as a JSON object with one required "enabled" boolean, read through
 * BooleanAdapter and written back under the same name.
 */
package app.graphql.adapter

import app.graphql.EmployeeScheduling
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledToggleAdapter : Adapter<EmployeeScheduling> {
    val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployeeScheduling {
        // This stays null unless "enabled" is read, so the !! below rejects a missing flag while
        // still accepting false.
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The boolean is passed by position, and a missing or null value throws here.
        return EmployeeScheduling(
                enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployeeScheduling) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
