/*
 * Converts an UpdateHostPushPreference object that has a required string id and a required Boolean
 * pushNotificationEnabled. The fields may arrive in any order, because each selectName match is
 * stored in its own variable and the object is built only after the loop.
 */
package app.graphql.adapter

import app.graphql.UpdateHostPushPreference
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PushPreferenceAdapter : Adapter<UpdateHostPushPreference> {
    val RESPONSE_NAMES: List<String> = listOf("id", "pushNotificationEnabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateHostPushPreference {
        var id: String? = null
        var pushNotificationEnabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> pushNotificationEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are forced with !!. For example, {"id":"h1","pushNotificationEnabled":false}
        // gives UpdateHostPushPreference("h1", false), while an object lacking either field throws
        // a NullPointerException.
        return UpdateHostPushPreference(
            id = id!!,
            pushNotificationEnabled = pushNotificationEnabled!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateHostPushPreference) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // Writing always emits both names, in the same order as RESPONSE_NAMES.
        writer.name("pushNotificationEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.pushNotificationEnabled)
    }
}
