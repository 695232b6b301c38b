/*
 * Describes an Apollo mutation that triggers UI hooks for the given zones and trigger names, and
 * reads back invocation log data. The two required lists and the response type are always written
 * as variables. Each Optional argument is written only when Present, so an Absent value leaves its
 * key out of the JSON, while a Present null is sent as an explicit null. The document carries the
 * InvocationLogFragment text that the operation spreads, and UIHooksZoneAdapter parses the reply
 * into TriggerUIHooksData.
 */
package app.graphql

import app.graphql.adapter.UIHooksZoneAdapter
import app.schema.HookStatus as ResourceType
import app.schema.UIHookInvocationResponseType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.schema.MutationType
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter

data class TriggerUiHooksZoneMutation(
  val zoneIds: List<String>,
  val triggerNames: List<String>,
  val resourceIds: Optional<List<String>?>,
  val resourceType: Optional<ResourceType?>,
  val accentColor: Optional<String?>,
  val uiHookIds: Optional<List<String>?>,
  val previewMode: Optional<Boolean?>,
  val responseType: UIHookInvocationResponseType = UIHookInvocationResponseType.JSON,
  ): Mutation<TriggerUIHooksData> {
  override fun adapter(): Adapter<TriggerUIHooksData> = UIHooksZoneAdapter.obj(false)

  /**
   * The fragment definition is appended after the operation because the operation spreads
   * ...InvocationLogFragment, and the server needs both in one document. The \$ escapes keep
   * Kotlin from reading the variables as templates.
   */
  override fun document(): String =
      "mutation TriggerUiHooksZoneMutation(\$zoneIds: [ID!]!, \$triggerNames: [String!]!, \$resourceIds: [ID!], \$resourceType: ResourceType, \$responseType: UIHookInvocationResponseType!, \$accentColor: String, \$uiHookIds: [ID!], \$previewMode: Boolean) { triggerUIHooksZone(zoneIds: \$zoneIds, triggerNames: \$triggerNames, resourceIds: \$resourceIds, resourceType: \$resourceType, responseType: \$responseType, accentColor: \$accentColor, uiHookIds: \$uiHookIds, previewMode: \$previewMode) { __typename ...InvocationLogFragment } }" +
          "  fragment InvocationLogFragment on InvocationLog { id clientId clientName clientIcon triggerName hookId hookLabel type status resourceType resourceId responseJSON responseHTML responseMessage attachments { invocationLogId type label content { __typename ... on InvocationAttachmentContentLink { url } ... on InvocationAttachmentContentText { text } } } }"

  /**
   * Identifier that Apollo can send instead of the full document text, so it has to stay in step
   * with document().
   */
  override fun id(): String = "18803d207a0bc87400f9902d5fc22326898da2d695d6a0101aeaed496d66e15d"

  override fun name(): String = "TriggerUiHooksZoneMutation"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = MutationType.type,
    ).selections(app.graphql2.TriggerUIHooksZoneSelections.triggerUIHooksZoneFields)
        .build()
  }

  /**
   * The required lists are always written. For each Optional, the cast to Present skips Absent
   * values entirely, and nullable adapters turn a Present null into JSON null. For example,
   * Optional.Absent for accentColor writes no key, while Optional.Present(null) writes
   * "accentColor": null. resourceType bypasses adapters: it writes the enum's rawValue, or
   * nullValue when the wrapped value is null.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("zoneIds")
    StringAdapter.list().toJson(writer, customScalarAdapters, zoneIds)

    writer.name("triggerNames")
    StringAdapter.list().toJson(writer, customScalarAdapters, triggerNames)

    (resourceIds as? Optional.Present)?.let { writer.name("resourceIds"); StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, it) }

    (resourceType as? Optional.Present)?.let { writer.name("resourceType"); it.value?.let { type -> writer.value(type.rawValue) } ?: writer.nullValue() }

    // Written directly as the enum's rawValue and never skipped, because the document declares it
    // non-null.
    writer.name("responseType")
    writer.value(responseType.rawValue)

    (accentColor as? Optional.Present)?.let { writer.name("accentColor"); NullableStringAdapter.present().toJson(writer, customScalarAdapters, it) }

    (uiHookIds as? Optional.Present)?.let { writer.name("uiHookIds"); StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, it) }

    (previewMode as? Optional.Present)?.let { writer.name("previewMode"); NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, it) }
  }

  /**
   * Compares every property field by field, so an Absent value and a Present null count as
   * different, matching the different JSON that each produces.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TriggerUiHooksZoneMutation) return false

    if (zoneIds != other.zoneIds) return false
    if (triggerNames != other.triggerNames) return false
    if (resourceIds != other.resourceIds) return false
    if (resourceType != other.resourceType) return false
    if (responseType != other.responseType) return false
    if (accentColor != other.accentColor) return false
    if (uiHookIds != other.uiHookIds) return false
    if (previewMode != other.previewMode) return false

    return true
  }

  /**
   * Folds each field hash with a factor of 31, in the same order that equals checks the fields, so
   * equal instances hash alike. The result is ((((((h(zoneIds)·31 + h(triggerNames))·31 +
   * h(resourceIds))·31 + h(resourceType))·31 + h(responseType))·31 + h(accentColor))·31 +
   * h(uiHookIds))·31 + h(previewMode), wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    val i = zoneIds.hashCode() * 31
    val j = (triggerNames.hashCode() + i) * 31
    val k = (resourceIds.hashCode() + j) * 31
    val l = (resourceType.hashCode() + k) * 31
    val m = (responseType.hashCode() + l) * 31
    val n = (accentColor.hashCode() + m) * 31
    val o = (uiHookIds.hashCode() + n) * 31
    return previewMode.hashCode() + o
  }

  /**
   * Lists every property, including the Optional wrappers as they are, so Absent and Present(null)
   * show differently in logs.
   */
  override fun toString(): String =
      "TriggerUiHooksZoneMutation(" +
          "zoneIds=$zoneIds, " +
          "triggerNames=$triggerNames, " +
          "resourceIds=$resourceIds, " +
          "resourceType=$resourceType, " +
          "responseType=$responseType, " +
          "accentColor=$accentColor, " +
          "uiHookIds=$uiHookIds, " +
          "previewMode=$previewMode)"
}
