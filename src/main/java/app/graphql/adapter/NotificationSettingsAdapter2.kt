/*
 * Converts the settings object to EditSettings and back. enabled is a Boolean, while
 * mobilePhoneNumber and primaryLocation are nested objects handled by EnabledFlagAdapter7 and
 * FeatureToggleEnabledAdapter, each wrapped in obj(false). All three fields are required on read.
 */
package app.graphql.adapter

import app.graphql.EditSettings
import app.graphql.MobilePhoneNumber
import app.graphql.PrimaryLocationSetting
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object NotificationSettingsAdapter2 : Adapter<EditSettings> {
  private val RESPONSE_NAMES = listOf("enabled", "mobilePhoneNumber", "primaryLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EditSettings {
    var enabled: Boolean? = null
    var mobilePhoneNumber: MobilePhoneNumber? = null
    var primaryLocation: PrimaryLocationSetting? = null

    // selectName returns the index within RESPONSE_NAMES, so 0, 1 and 2 map to enabled,
    // mobilePhoneNumber and primaryLocation, and the fields can arrive in any order.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> mobilePhoneNumber = EnabledFlagAdapter7.obj(false).fromJson(reader,
            customScalarAdapters)
        2 -> primaryLocation = FeatureToggleEnabledAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return EditSettings(
        enabled = enabled!!,
        mobilePhoneNumber = mobilePhoneNumber!!,
        primaryLocation = primaryLocation!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EditSettings
  ) {
    writer.name("enabled")
    // The next key, mobilePhoneNumber, is passed to this helper instead of a separate writer.name
    // call, so the emitted key order depends on it.
    BooleanAdapter.writeValueThenName(value.enabled, writer, customScalarAdapters,
        "mobilePhoneNumber")
    EnabledFlagAdapter7.obj(false).toJson(writer, customScalarAdapters,
        value.mobilePhoneNumber)
    writer.name("primaryLocation")
    FeatureToggleEnabledAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.primaryLocation)
  }
}
