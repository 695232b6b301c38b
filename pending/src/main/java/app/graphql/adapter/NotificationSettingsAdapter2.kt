package app.graphql.adapter

import app.graphql.EditSettings
import app.graphql.MobilePhoneNumber
import app.graphql.PrimaryLocationSetting
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter

object NotificationSettingsAdapter2 : Adapter<EditSettings> {
  /**
   * Names map to the when indices 0 to 2 in this order.
   */
  private val RESPONSE_NAMES = listOf("enabled", "mobilePhoneNumber", "primaryLocation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      EditSettings {
    var enabled: Boolean? = null
    var mobilePhoneNumber: MobilePhoneNumber? = null
    var primaryLocation: PrimaryLocationSetting? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enabled = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> mobilePhoneNumber = Adapters.objectAdapter(EnabledFlagAdapter7, false).fromJson(reader,
            customScalarAdapters)
        2 -> primaryLocation = Adapters.objectAdapter(FeatureToggleEnabledAdapter,
            false).fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // All three fields are required; any of them absent throws NullPointerException.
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
    // writeValueThenName also writes the "mobilePhoneNumber" name, so no writer.name call precedes
    // the object written next.
    Adapters.BooleanAdapter.writeValueThenName(value.enabled, writer, customScalarAdapters,
        "mobilePhoneNumber")
    Adapters.objectAdapter(EnabledFlagAdapter7, false).toJson(writer, customScalarAdapters,
        value.mobilePhoneNumber)
    writer.name("primaryLocation")
    Adapters.objectAdapter(FeatureToggleEnabledAdapter, false).toJson(writer, customScalarAdapters,
        value.primaryLocation)
  }
}
