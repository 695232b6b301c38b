package app.graphql.adapter

import app.graphql.ReceivePassportNotificationsSetting
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.util2.singletonList2

object EnabledG5Adapter : Adapter<ReceivePassportNotificationsSetting> {

    val RESPONSE_NAMES: List<String> = singletonList2("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReceivePassportNotificationsSetting {

        var enabled: Boolean? = null
        // Stops at the first result other than 0; if "enabled" repeats, the last value wins.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
                enabled = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
        }
        // A missing "enabled" key makes !! throw NullPointerException; there is no default.
        return ReceivePassportNotificationsSetting(
            enabled = enabled!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReceivePassportNotificationsSetting) {
        writer.name("enabled")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
