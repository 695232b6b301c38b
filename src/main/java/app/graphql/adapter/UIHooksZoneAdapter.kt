/*
 * Reads and writes the trigger response data: a single triggerUIHooksZone array whose elements are
 * parsed and written by UIHookAdapter.
 */
package app.graphql.adapter

import app.graphql.TriggerUIHooksData
import app.graphql.TriggerUIHooksZone
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object UIHooksZoneAdapter: Adapter<TriggerUIHooksData> {
  public val RESPONSE_NAMES: List<String> = listOf("triggerUIHooksZone")

  override
      fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerUIHooksData
      {
    var triggerUIHooksZone: List<TriggerUIHooksZone>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element object because UIHookAdapter rewinds the reader after
        // finding __typename. list() applies this wrapper to every element of the array.
        0 -> triggerUIHooksZone = UIHookAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The list is required. Unlike the other wrappers, it is used as returned rather than copied
    // into an ArrayList.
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
    UIHookAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.triggerUIHooksZone)
  }
}
