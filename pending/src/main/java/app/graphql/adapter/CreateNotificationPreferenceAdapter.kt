package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.CreateNotificationPreferenceData
import app.graphql.CreateNotificationPreference
import app.json.JsonReader
import app.json.JsonWriter

public object CreateNotificationPreferenceAdapter: Adapter<CreateNotificationPreferenceData> {
  public val RESPONSE_NAMES: List<String> = listOf("createNotificationPreference")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateNotificationPreferenceData
      {
    var createNotificationPreference: CreateNotificationPreference? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested object is handled by TypedCompositeAdapter with the true flag, and toJson
        // uses the same flag.
        0 -> createNotificationPreference = Adapters.typed(TypedCompositeAdapter,
            true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing or null createNotificationPreference throws, so callers never get data without it.
    return CreateNotificationPreferenceData(
      createNotificationPreference = createNotificationPreference!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateNotificationPreferenceData
  ) {
    // Writes only a name/value pair; the caller opens and closes the surrounding object.
    writer.name("createNotificationPreference")
    Adapters.typed(TypedCompositeAdapter,
        true).toJson(writer, customScalarAdapters, value.createNotificationPreference)
  }
}
