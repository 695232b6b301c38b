/*
 * Describes an Apollo mutation that deactivates a user account and takes no arguments, so no
 * variables are written. The reply, a message and a success flag, is parsed by
 * DeactivateUserAccountAdapter. Since instances hold no state, equality and hashing depend only on
 * the runtime class.
 */
package app.graphql

import app.graphql.adapter.DeactivateUserAccountAdapter
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql2.DeactivateUserAccountMutation as DeactivateUserAccountSelections

class DeactivateUserAccountMutation(): Mutation<DeactivateUserAccountData> {
  override fun adapter(): Adapter<DeactivateUserAccountData> = DeactivateUserAccountAdapter.obj(false)

  override fun document(): String =
      "mutation DeactivateUserAccount { deactivateUserAccount { message success } }"

  override fun id(): String = "9b846a71dc9ce1854dc9cfdeef176761fe286196b9400455aa3af7b6a4127a10"

  override fun name(): String = "DeactivateUserAccount"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = MutationType.type,
    ).selections(DeactivateUserAccountSelections.operations)
        .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Nothing to do here
  }

  /**
   * Any two instances of exactly this class are equal. For null, the let yields null, so the
   * comparison gives false; a subclass instance also gives false because its runtime class
   * differs.
   */
  override fun equals(other: Any?): Boolean = this::class == other?.let { it::class }

  /**
   * Hashes the class itself, so every equal instance shares one hash code.
   */
  override fun hashCode(): Int = this::class.hashCode()
}
