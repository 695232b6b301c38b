/*
 * Handles RegisterPushNotificationTokenData, whose single required field
 * registerPushNotificationToken holds a nested object. MessageAdapter reads and writes that object
 * inside an unbuffered obj(false) wrapper.
 */
package app.graphql.adapter

import app.graphql.RegisterPushNotificationToken
import app.graphql.RegisterPushNotificationTokenData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object RegisterPushNotificationTokenAdapter : Adapter<RegisterPushNotificationTokenData> {
    val RESPONSE_NAMES = listOf("registerPushNotificationToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushNotificationTokenData {
        var registerPushNotificationToken: RegisterPushNotificationToken? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // obj(false) consumes the opening and closing braces of the nested object, so
                    // MessageAdapter sees only its fields.
                    registerPushNotificationToken = MessageAdapter.obj(false).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // The result is required, so an absent field makes the !! throw a NullPointerException.
        return RegisterPushNotificationTokenData(
                registerPushNotificationToken = registerPushNotificationToken!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RegisterPushNotificationTokenData,
    ) {
        // Writing mirrors reading: first the field name, then the wrapped object.
        writer.name("registerPushNotificationToken")
        MessageAdapter.obj(false).toJson(writer, customScalarAdapters, value.registerPushNotificationToken)
    }
}
