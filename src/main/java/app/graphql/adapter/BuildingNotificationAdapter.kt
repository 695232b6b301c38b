/*
 * Turns the building-notification payload to and from JSON. fromJson takes success as a Boolean
 * and message as a String by their index in RESPONSE_NAMES, and toJson writes them in the same
 * order.
 */
package app.graphql.adapter

import app.graphql.NotifyBuildingPayload
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The notifyBuilding result: whether the building was told, and the server's message. Both are
 * required.
 */
object BuildingNotificationAdapter : Adapter<NotifyBuildingPayload> {
    val RESPONSE_NAMES = listOf("success", "message")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotifyBuildingPayload {
        var success: Boolean? = null
        var message: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing field leaves its local null, and !! then throws NullPointerException, so a
        // payload without a message fails as a whole rather than reading as a partial result.
        return NotifyBuildingPayload(success = success!!, message = message!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotifyBuildingPayload) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
