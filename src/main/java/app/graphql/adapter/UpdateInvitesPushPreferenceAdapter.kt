/*
 * Wraps the response held under the updateInvitesPushPreference field. Its object value is read
 * and written by InvitesPushSettingAdapter through obj(false), which streams the nested object
 * without buffering. fromJson keeps looping over names until none of the listed ones matches, and
 * then requires that the field was present.
 */
package app.graphql.adapter

import app.graphql.UpdateInvitesPushPreference
import app.graphql.UpdateInvitesPushPreferenceData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object UpdateInvitesPushPreferenceAdapter : Adapter<UpdateInvitesPushPreferenceData> {
    val RESPONSE_NAMES: List<String> = listOf("updateInvitesPushPreference")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateInvitesPushPreferenceData {
        var updateInvitesPushPreference: UpdateInvitesPushPreference? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> updateInvitesPushPreference = InvitesPushSettingAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response missing the field fails at !! with a NullPointerException, so no data object
        // is returned in that case.
        return UpdateInvitesPushPreferenceData(
            updateInvitesPushPreference = updateInvitesPushPreference!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateInvitesPushPreferenceData) {
        writer.name("updateInvitesPushPreference")
        InvitesPushSettingAdapter.obj(false).toJson(writer, customScalarAdapters, value.updateInvitesPushPreference)
    }
}
