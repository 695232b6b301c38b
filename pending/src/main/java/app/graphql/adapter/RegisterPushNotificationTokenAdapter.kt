package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.RegisterPushNotificationToken
import app.graphql.RegisterPushNotificationTokenData

/**
 * Top-level data for registerPushNotificationToken. MessageAdapter reads and writes its object.
 */
object RegisterPushNotificationTokenAdapter : Adapter<RegisterPushNotificationTokenData> {
    val RESPONSE_NAMES = listOf("registerPushNotificationToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegisterPushNotificationTokenData {
        var registerPushNotificationToken: RegisterPushNotificationToken? = null
        // Reads until a name outside RESPONSE_NAMES appears. A repeated key replaces the earlier
        // value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    registerPushNotificationToken = Adapters.obj(MessageAdapter, false).fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        // The field is required, so an absent key throws NullPointerException.
        return RegisterPushNotificationTokenData(
                registerPushNotificationToken = registerPushNotificationToken!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: RegisterPushNotificationTokenData,
    ) {
        // The name is written first, then the object via MessageAdapter, using the same false flag
        // as fromJson.
        writer.name("registerPushNotificationToken")
        Adapters.obj(MessageAdapter, false).toJson(writer, customScalarAdapters, value.registerPushNotificationToken)
    }
}
