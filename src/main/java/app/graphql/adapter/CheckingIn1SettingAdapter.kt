/*
 * Serializes the check-in setting of room meetings as a single boolean field, reading it by index
 * and writing it back under the same name.
 */
package app.graphql.adapter

import app.graphql.CheckingIn1Setting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/** The roomMeetings.checkingIn setting: its one required "enabled" flag. */
object CheckingIn1SettingAdapter : Adapter<CheckingIn1Setting> {
    private val RESPONSE_NAMES = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CheckingIn1Setting {
        var enabled: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing enabled field throws IllegalStateException with the message "enabled was not
        // found", because there is no fallback value.
        return CheckingIn1Setting(checkNotNull(enabled) { "enabled was not found" })
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CheckingIn1Setting) {
        writer.name("enabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
}
