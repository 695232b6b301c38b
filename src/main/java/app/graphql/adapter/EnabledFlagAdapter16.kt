/*
 * Maps EmergencyNotificationsForEmployees to and from an object holding one required enabled
 * boolean. Reading matches the name through RESPONSE_NAMES, while writing names the field
 * directly.
 */
package app.graphql.adapter

import app.graphql.EmergencyNotificationsForEmployees
import app.util2.singletonList2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object EnabledFlagAdapter : Adapter<EmergencyNotificationsForEmployees> {
    val RESPONSE_NAMES = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmergencyNotificationsForEmployees {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // BooleanAdapter does not accept JSON null, and a missing enabled field throws at !!, so
        // the result always carries a real boolean.
        return EmergencyNotificationsForEmployees(enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmergencyNotificationsForEmployees) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }

}
