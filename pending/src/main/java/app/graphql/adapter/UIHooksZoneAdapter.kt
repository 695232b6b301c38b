package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.TriggerUIHooksData
import app.graphql.TriggerUIHooksZone
import app.json.JsonReader
import app.json.JsonWriter

public object UIHooksZoneAdapter: Adapter<TriggerUIHooksData> {
  public val RESPONSE_NAMES: List<String> = listOf("triggerUIHooksZone")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerUIHooksData
      {
    var triggerUIHooksZone: List<TriggerUIHooksZone>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Elements are read with UIHookAdapter and the true flag; toJson passes the same flag, so
        // both directions treat elements alike.
        0 -> triggerUIHooksZone = Adapters.list(Adapters.typed(UIHookAdapter,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key throws here; an empty array gives an empty list.
    return TriggerUIHooksData(
      triggerUIHooksZone = triggerUIHooksZone!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TriggerUIHooksData
  ) {
    writer.name("triggerUIHooksZone")
    Adapters.list(Adapters.typed(UIHookAdapter,
        true)).toJson(writer, customScalarAdapters, value.triggerUIHooksZone)
  }
}
