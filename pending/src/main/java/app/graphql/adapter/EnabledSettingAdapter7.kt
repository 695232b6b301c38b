package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.VisitorNotifications
import app.util2.singletonList2

public object EnabledSettingAdapter : Adapter<VisitorNotifications> {
    val RESPONSE_NAMES = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VisitorNotifications {
        var enabled: Boolean? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> enabled = Adapters.f.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Same rule as EmergencyNotificationsForEmployees: a missing enabled throws
        // NullPointerException instead of becoming false.
        return VisitorNotifications(enabled = enabled!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VisitorNotifications) {
        writer.y("enabled")
        Adapters.f.b(writer, customScalarAdapters, value.enabled)
    }

}
