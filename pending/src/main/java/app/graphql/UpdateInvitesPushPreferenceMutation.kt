package app.graphql

import app.graphql.adapter.UpdateInvitesPushPreferenceAdapter
import app.graphql2.UpdateInvitesPushPreferenceMutation as UpdateInvitesPushPreferenceMutationSelections
import app.schema.MutationType

/**
 * Sets the invites push preference to value and reads back id and invitesPushEnabled, so the
 * caller sees the stored state.
 */
class UpdateInvitesPushPreferenceMutation(
  val value: Boolean
) : D.P_2<UpdateInvitesPushPreferenceMutation.Data> {
  override fun id(): String =
      "9f31828e8b4253423adb64c079332a831170d24b3e9b4ae9908f8dea55575b05"

  override fun name(): String = "UpdateInvitesPushPreferenceMutation"

  override fun b(): String =
      "mutation UpdateInvitesPushPreferenceMutation(${'$'}value: Boolean!) { updateInvitesPushPreference(value: ${'$'}value) { id invitesPushEnabled } }"

  override fun d(writer: H.e_2,
      customScalarAdapters: D.A_2): Unit {
    // value maps to a required Boolean! and is always written, even when false.
    writer.y("value")
    D.c_2.f.b(writer, customScalarAdapters, value)
  }

  override fun a(): D.S_2<Data> = D.c_2.c(UpdateInvitesPushPreferenceAdapter,
      false)

  override fun c(): D.r_2 = D.r_2("data", MutationType.type, null, emptyList(), emptyList(),
      UpdateInvitesPushPreferenceMutationSelections.operations)

  override fun toString(): String = "UpdateInvitesPushPreferenceMutation(value=$value)"

  /**
   * Equality and hash depend only on value, so two mutations with the same flag are
   * interchangeable as keys.
   */
  override fun hashCode(): Int = value.hashCode()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateInvitesPushPreferenceMutation) return false
    return value == other.value
  }

  data class Data(
    val updateInvitesPushPreference: UpdateInvitesPushPreference
  ) : D.O

  data class UpdateInvitesPushPreference(
    val id: String,
    val invitesPushEnabled: Boolean
  )
}
