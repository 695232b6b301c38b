package app.graphql.adapter

import apollo.Adapter
import apollo.Adapters
import apollo.CustomScalarAdapters
import json.JsonReader
import json.JsonWriter
import app.graphql.UpdateInvitesPushPreference
import app.graphql.UpdateInvitesPushPreferenceData

/**
 * Wraps the updateInvitesPushPreference result, which is required.
 */
object UpdateInvitesPushPreferenceAdapter : Adapter<UpdateInvitesPushPreferenceData> {
    val RESPONSE_NAMES: List<String> = listOf("updateInvitesPushPreference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateInvitesPushPreferenceData {
        var updateInvitesPushPreference: UpdateInvitesPushPreference? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // With false, the nested object is not buffered, so InvitesPushSettingAdapter
                // reads it in one forward pass.
                0 -> updateInvitesPushPreference = Adapters.obj(InvitesPushSettingAdapter, false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response without the field throws here through !!.
        return UpdateInvitesPushPreferenceData(
            updateInvitesPushPreference = updateInvitesPushPreference!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateInvitesPushPreferenceData) {
        writer.name("updateInvitesPushPreference")
        Adapters.obj(InvitesPushSettingAdapter, false).toJson(writer, customScalarAdapters, value.updateInvitesPushPreference)
    }
}
