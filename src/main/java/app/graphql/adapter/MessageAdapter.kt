/*
 * Parses and serializes RegisterPushNotificationToken as a JSON object with one required message
 * string.
 */
package app.graphql.adapter

import app.graphql.RegisterPushNotificationToken
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object MessageAdapter : Adapter<RegisterPushNotificationToken> {
  private val RESPONSE_NAMES = listOf(
      "message"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushNotificationToken {
    var message: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // message stays null if the key never arrives, and the !! below then throws.
        0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RegisterPushNotificationToken(
        message = message!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RegisterPushNotificationToken
  ) {
    // Emits the message key and value only; beginning and ending the enclosing object is left to
    // the caller.
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
