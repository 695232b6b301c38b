/*
 * Converts one hook invocation entry. fromJson picks up __typename, rewinds, and hands the whole
 * object to HookResponseAdapter.fromReader to build the invocation log fragment. toJson writes
 * __typename and then each fragment field inline instead of calling a fragment adapter. If the
 * fragment model gains, loses or renames a field, the writes below must be changed to match by
 * hand.
 */
package app.graphql.adapter

import app.graphql.TriggerUIHooksZone
import app.graphql.fragment.HookResponseAdapter
import app.graphql.fragment.InvocationAttachmentAdapter
import app.schema.BuiltinTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UIHookAdapter: Adapter<TriggerUIHooksZone> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerUIHooksZone {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The reader must be buffered for rewind to work. UIHooksZoneAdapter provides this through
    // obj(true).
    reader.rewind()
    val __invocationLogFragment = HookResponseAdapter.fromReader(reader, customScalarAdapters)
    return TriggerUIHooksZone(
      __typename = typename!!,
      invocationLogFragment = __invocationLogFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TriggerUIHooksZone
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // From here on, every field comes from the single fragment value.
    val invocationLog = value.invocationLogFragment
    // Fields are written in a fixed order. Required strings use StringAdapter. Nullable ones use
    // NullableStringAdapter, which writes JSON null for a null value.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, invocationLog.id)
    writer.name("clientId")
    StringAdapter.toJson(writer, customScalarAdapters, invocationLog.clientId)
    writer.name("clientName")
    StringAdapter.toJson(writer, customScalarAdapters, invocationLog.clientName)
    writer.name("clientIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.clientIcon)
    writer.name("triggerName")
    StringAdapter.toJson(writer, customScalarAdapters, invocationLog.triggerName)
    writer.name("hookId")
    StringAdapter.toJson(writer, customScalarAdapters, invocationLog.hookId)
    writer.name("hookLabel")
    NullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.hookLabel)
    writer.name("type")
    // type, status and resourceType are written as their rawValue strings, not through an adapter.
    writer.value(invocationLog.type.rawValue)
    writer.name("status")
    writer.value(invocationLog.status.rawValue)
    writer.name("resourceType")
    writer.value(invocationLog.resourceType.rawValue)
    writer.name("resourceId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.resourceId)
    writer.name("responseJSON")
    // responseJSON has no fixed shape, so it goes through the adapter registered for the JSON
    // custom scalar. nullable() lets a null value be written as JSON null.
    customScalarAdapters.responseAdapterFor<Any>(BuiltinTypes.JSON).nullable().toJson(writer,
        customScalarAdapters, invocationLog.responseJSON)
    writer.name("responseHTML")
    NullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.responseHTML)
    writer.name("responseMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        invocationLog.responseMessage)
    writer.name("attachments")
    // Attachments are written as an array. Each element is framed as an object by the unbuffered
    // obj wrapper.
    InvocationAttachmentAdapter.obj(false).list().toJson(writer, customScalarAdapters, invocationLog.attachments)
  }
}
