/*
 * Converts an object with one boolean enabled field to EmergencyNotificationsForVisitors and back.
 * fromJson loops until selectName returns something other than 0 and then requires the flag.
 * toJson writes the name and then the value.
 */
package app.graphql.adapter

import app.graphql.EmergencyNotificationsForVisitors
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledAdapter6 : Adapter<EmergencyNotificationsForVisitors> {
    val responseNames = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmergencyNotificationsForVisitors {
        var enabled: Boolean? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing enabled field throws NullPointerException here instead of defaulting to false.
        return EmergencyNotificationsForVisitors(
            enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmergencyNotificationsForVisitors) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
