package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.EmergencyNotificationsForEmployees
import app.util2.singletonList2

public object EnabledFlagAdapter : Adapter<EmergencyNotificationsForEmployees> {
    val RESPONSE_NAMES = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmergencyNotificationsForEmployees {
        var enabled: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // enabled is required. A response without it throws NullPointerException here instead of
        // defaulting to false.
        return EmergencyNotificationsForEmployees(enabled = enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmergencyNotificationsForEmployees) {
        writer.y("enabled")
        Adapters.f.b(writer, customScalarAdapters, value.enabled)
    }

}
