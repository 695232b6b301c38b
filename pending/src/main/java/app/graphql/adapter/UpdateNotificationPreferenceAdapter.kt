package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.UpdateNotificationPreference
import app.graphql.UpdateNotificationPreferenceData

object UpdateNotificationPreferenceAdapter : Adapter<UpdateNotificationPreferenceData> {
    private val RESPONSE_NAMES = listOf("updateNotificationPreference")

    /**
     * The single field is parsed by _UpdateResultAdapter with the obj flag true, matching toJson.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationPreferenceData {
        var updateNotificationPreference: UpdateNotificationPreference? = null

        while (true) {
            // Index 0 is "updateNotificationPreference". Any other selectName result ends the
            // loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateNotificationPreference = Adapters.obj(_UpdateResultAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // With the field missing, the !! throws NullPointerException instead of returning data
        // with no result.
        return UpdateNotificationPreferenceData(
            updateNotificationPreference = updateNotificationPreference!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationPreferenceData) {
        writer.name("updateNotificationPreference")
        Adapters.obj(_UpdateResultAdapter, true).toJson(writer, customScalarAdapters, value.updateNotificationPreference)
    }
}
