/*
 * Describes a mutation that sets one Boolean push preference for invites and reads back the id and
 * invitesPushEnabled flag. document() declares a single required Boolean variable, which
 * serializeVariables writes as the only JSON key. adapter() parses the response into
 * UpdateInvitesPushPreferenceData, and rootField() links the mutation root type to the imported
 * selections.
 */
package app.graphql

import app.graphql.adapter.UpdateInvitesPushPreferenceAdapter
import app.graphql2.UpdateInvitesPushPreferenceMutation as UpdateInvitesPushPreferenceMutationSelections
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class UpdateInvitesPushPreferenceMutation(
  val value: Boolean
) : Mutation<UpdateInvitesPushPreferenceData> {
  override fun id(): String =
      "9f31828e8b4253423adb64c079332a831170d24b3e9b4ae9908f8dea55575b05"

  override fun name(): String = "UpdateInvitesPushPreferenceMutation"

  override fun document(): String =
      "mutation UpdateInvitesPushPreferenceMutation(${'$'}value: Boolean!) { updateInvitesPushPreference(value: ${'$'}value) { id invitesPushEnabled } }"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit {
    // The key must match the $value variable in document(); BooleanAdapter writes the non-null
    // flag as a JSON boolean.
    writer.name("value")
    BooleanAdapter.toJson(writer, customScalarAdapters, value)
  }

  override fun adapter(): Adapter<UpdateInvitesPushPreferenceData> = UpdateInvitesPushPreferenceAdapter.obj(false)

  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(UpdateInvitesPushPreferenceMutationSelections.operations).build()

  override fun toString(): String = "UpdateInvitesPushPreferenceMutation(value=$value)"

  /**
   * Only value takes part in equality and hashing, so two instances carrying the same flag are
   * equal.
   */
  override fun hashCode(): Int = value.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateInvitesPushPreferenceMutation) return false
    return value == other.value
  }

  data class Data(
    val updateInvitesPushPreference: UpdateInvitesPushPreference
  ) : Mutation.Data

  data class UpdateInvitesPushPreference(
    val id: String,
    val invitesPushEnabled: Boolean
  )
}
