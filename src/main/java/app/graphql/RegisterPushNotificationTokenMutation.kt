/*
 * Describes an Apollo mutation that registers a push notification token with the server. Callers
 * supply only the token id and the device name. The app version and the token type are fixed
 * private values, written alongside them in serializeVariables, so all four variables in the
 * document are always sent. The reply holds only a message and is parsed by
 * RegisterPushNotificationTokenAdapter.
 */
package app.graphql

import app.graphql.adapter.RegisterPushNotificationTokenAdapter
import app.schema.MutationType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.StringAdapter
import app.graphql2.RegisterPushNotificationTokenMutation as RegisterPushNotificationTokenSelections

data class RegisterPushNotificationTokenMutation(
  val id: String,
  val deviceName: String,
): Mutation<RegisterPushNotificationTokenData> {
  override fun adapter(): Adapter<RegisterPushNotificationTokenData> =
      RegisterPushNotificationTokenAdapter.obj(false)

  override fun document(): String =
      "mutation RegisterPushNotificationTokenMutation(${'$'}id: ID!, ${'$'}deviceName: String!, ${'$'}appVersion: String!, ${'$'}tokenType: String!) { registerPushNotificationToken(id: ${'$'}id, deviceName: ${'$'}deviceName, appVersion: ${'$'}appVersion, tokenType: ${'$'}tokenType) { message } }"

  override fun id(): String = "08f287545cbc002d2c29151fd98a7c636f5b0c75d516aa8e4df32d4aa8841a22"

  override fun name(): String = "RegisterPushNotificationTokenMutation"

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
        name = "data",
        type = MutationType.type,
    ).selections(RegisterPushNotificationTokenSelections.operations)
        .build()
  }

  /**
   * Writes the four variables named in the document. The last two come from the private constants,
   * not from constructor properties, so callers cannot change what is sent for them.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    writer.name("deviceName")
    StringAdapter.toJson(writer, customScalarAdapters, deviceName)
    writer.name("appVersion")
    StringAdapter.toJson(writer, customScalarAdapters, APP_VERSION)
    writer.name("tokenType")
    StringAdapter.toJson(writer, customScalarAdapters, TOKEN_TYPE)
  }

  /**
   * Compares only id and deviceName. The other two values sent are the same constants in every
   * instance, so comparing them would never change the result.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RegisterPushNotificationTokenMutation) return false

    if (id != other.id) return false
    if (deviceName != other.deviceName) return false
    return true
  }

  /**
   * Folds in the constants as well, starting from id and multiplying by 31 at each step. Because
   * the constants are identical in every instance, objects that are equal still get equal hashes.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + deviceName.hashCode()
    result = 31 * result + APP_VERSION.hashCode()
    result = 31 * result + TOKEN_TYPE.hashCode()
    return result
  }

  override fun toString(): String =
      "RegisterPushNotificationTokenMutation(id=$id, deviceName=$deviceName, appVersion=$APP_VERSION, tokenType=$TOKEN_TYPE)"

  /**
   * Declared in the class body rather than the constructor, so they are set at construction and
   * stay out of the constructor parameters.
   */
  private val APP_VERSION: String = "4.98.0"
  private val TOKEN_TYPE: String = "envoy-mobile-android-prod"
}
