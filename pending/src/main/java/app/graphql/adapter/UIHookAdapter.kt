package app.graphql.adapter

import app.api.Adapter
import app.api.Adapters
import app.api.CustomScalarAdapters
import app.graphql.TriggerUIHooksZone
import app.graphql.fragment.HookResponseAdapter
import app.graphql.fragment.InvocationAttachmentAdapter
import app.json.JsonReader
import app.json.JsonWriter
import app.schema.BuiltinTypes

public object UIHookAdapter: Adapter<TriggerUIHooksZone> {
  public val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TriggerUIHooksZone {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinds so HookResponseAdapter reads the whole object, including fields this adapter does
    // not name.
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
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // Writing is done inline rather than through HookResponseAdapter, so a field added to the
    // fragment needs a matching name/value pair here.
    val invocationLog = value.invocationLogFragment
    writer.name("id")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, invocationLog.id)
    writer.name("clientId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, invocationLog.clientId)
    writer.name("clientName")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, invocationLog.clientName)
    writer.name("clientIcon")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.clientIcon)
    writer.name("triggerName")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, invocationLog.triggerName)
    writer.name("hookId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, invocationLog.hookId)
    writer.name("hookLabel")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.hookLabel)
    writer.name("type")
    // Enums are written as their rawValue; status and resourceType below follow the same rule.
    writer.value(invocationLog.type.rawValue)
    writer.name("status")
    writer.value(invocationLog.status.rawValue)
    writer.name("resourceType")
    writer.value(invocationLog.resourceType.rawValue)
    writer.name("resourceId")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.resourceId)
    writer.name("responseJSON")
    // The JSON scalar adapter is looked up from customScalarAdapters at call time and wrapped, so
    // a null responseJSON is written as null.
    Adapters.nullable(customScalarAdapters.responseAdapterFor<Any>(BuiltinTypes.JSON)).toJson(writer,
        customScalarAdapters, invocationLog.responseJSON)
    writer.name("responseHTML")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, invocationLog.responseHTML)
    writer.name("responseMessage")
    Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters,
        invocationLog.responseMessage)
    writer.name("attachments")
    // Attachments use InvocationAttachmentAdapter with the false flag, and the list itself is
    // written as non-null.
    Adapters.list(Adapters.typed(InvocationAttachmentAdapter,
        false)).toJson(writer, customScalarAdapters, invocationLog.attachments)
  }
}
