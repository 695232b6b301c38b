/*
 * Builds an InvocationLogFragment from a hook invocation JSON object. This is read-only: the
 * companion offers fromReader but no writer, and the abstract class adds no members of its own.
 * fromReader matches each key to its index in hookFieldNames and decodes it as a plain string, an
 * enum looked up by raw value, a custom scalar or a list of nested attachment objects. It keeps
 * each value in a local and checks the required ones with !! when the loop ends.
 */
package app.graphql.fragment

import app.schema.BuiltinTypes
import app.schema.HookResourceType
import app.schema.HookResponseType
import app.schema.HookStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads [InvocationLogFragment] (a hook invocation) from JSON.
 */
public abstract class HookResponseAdapter : Adapter<InvocationLogFragment> {
  public companion object {
    /**
     * Holds fifteen names, and each name's index is the branch fromReader takes for it. Inserting
     * a name shifts every later branch.
     */
    public val hookFieldNames: List<String>

    public fun fromReader(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        InvocationLogFragment {
      // All locals start null, so after the loop null means either the key never came or its JSON
      // value was null.
      var hookValue_id: String? = null
      var hookValue_clientId: String? = null
      var hookValue_clientName: String? = null
      var hookValue_clientIcon: String? = null
      var hookValue_triggerName: String? = null
      var hookValue_hookId: String? = null
      var hookValue_hookLabel: String? = null
      var hookValue_type: HookResponseType? = null
      var hookValue_status: HookResourceType? = null
      var hookValue_resourceType: HookStatus? = null
      var hookValue_resourceId: String? = null
      var hookValue_responseJSON: String? = null
      var hookValue_responseHTML: String? = null
      var hookValue_responseMessage: String? = null
      var hookValue_attachments: ArrayList<Attachment>? = null
      while (true) {
        when (reader.selectName(hookFieldNames)) {
          0 -> hookValue_id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hookValue_clientId = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> hookValue_clientName = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> hookValue_clientIcon =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          4 -> hookValue_triggerName =
              StringAdapter.fromJson(reader, customScalarAdapters)

          5 -> hookValue_hookId = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> hookValue_hookLabel =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // Enum values unknown to this client fall back to UNKNOWN__
          7 -> {
            // nextString()!! throws when the JSON value is null, so none of the three enum keys
            // may carry null. The lookup compares rawValue exactly. For example, a raw value that
            // matches no entry becomes UNKNOWN__ rather than failing.
            val __hookResponseType = reader.nextString()!!
            hookValue_type = HookResponseType.values().find { it.rawValue == __hookResponseType } ?:
                HookResponseType.UNKNOWN__
          }
          8 -> {
            // The status key is resolved against HookResourceType's values, and the resourceType
            // key is resolved against HookStatus's values. These are the types the locals are
            // declared with.
            val __hookStatus = reader.nextString()!!
            hookValue_status = HookResourceType.values().find { it.rawValue == __hookStatus } ?:
                HookResourceType.UNKNOWN__
          }
          9 -> {
            val __hookResourceType = reader.nextString()!!
            hookValue_resourceType = HookStatus.values().find { it.rawValue == __hookResourceType } ?:
                HookStatus.UNKNOWN__
          }
          10 -> hookValue_resourceId =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // responseJSON is decoded by whatever adapter customScalarAdapters holds for
          // BuiltinTypes.jsonScalar, read as a String. nullable turns a JSON null into a null
          // field.
          11 -> hookValue_responseJSON =
              customScalarAdapters.responseAdapterFor<String>(BuiltinTypes.jsonScalar).nullable().fromJson(reader, customScalarAdapters)

          12 -> hookValue_responseHTML =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          13 -> hookValue_responseMessage =
              NullableStringAdapter.fromJson(reader, customScalarAdapters)

          // list reads a JSON array and decodes each element as an object through
          // InvocationAttachmentAdapter. The result is copied into an ArrayList, and an empty
          // array gives an empty list. Because there is no nullable wrapper, the value must be an
          // array.
          14 -> hookValue_attachments =
              ArrayList(InvocationAttachmentAdapter.obj(false).list().fromJson(reader, customScalarAdapters))

          else -> break
        }
      }
      // These nine fields are required and throw NullPointerException if their key never came: id,
      // clientId, clientName, triggerName, hookId, type, status, resourceType and attachments.
      return InvocationLogFragment(
        id = hookValue_id!!,
        clientId = hookValue_clientId!!,
        clientName = hookValue_clientName!!,
        clientIcon = hookValue_clientIcon,
        triggerName = hookValue_triggerName!!,
        hookId = hookValue_hookId!!,
        hookLabel = hookValue_hookLabel,
        type = hookValue_type!!,
        status = hookValue_status!!,
        resourceType = hookValue_resourceType!!,
        resourceId = hookValue_resourceId,
        responseJSON = hookValue_responseJSON,
        responseHTML = hookValue_responseHTML,
        responseMessage = hookValue_responseMessage,
        attachments = hookValue_attachments!!
      )
    }

    /**
     * Runs when the companion is first used, so the list is filled before fromReader can read it.
     */
    init {
      hookFieldNames = listOf("id", "clientId", "clientName", "clientIcon", "triggerName",
          "hookId", "hookLabel", "type", "status", "resourceType", "resourceId", "responseJSON",
          "responseHTML", "responseMessage", "attachments")
    }
  }
}
