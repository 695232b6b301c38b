/*
 * Maps the resendDeliveryNotification mutation result to ResendDeliveryNotificationData and back,
 * with TypedFragmentAdapter6 reading and writing the nested object.
 */
package app.graphql.adapter

import app.graphql.ResendDeliveryNotification
import app.graphql.ResendDeliveryNotificationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ResendDeliveryNotificationAdapter : Adapter<ResendDeliveryNotificationData> {
  private val FIELD_NAMES = listOf("resendDeliveryNotification")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ResendDeliveryNotificationData {
    var __resendDeliveryNotification: ResendDeliveryNotification? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(true) buffers the nested object for TypedFragmentAdapter6, and the writing side in
        // toJson uses the same flag.
        0 -> __resendDeliveryNotification = TypedFragmentAdapter6.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! requires resendDeliveryNotification to be present; without it this throws instead of
    // returning data.
    return ResendDeliveryNotificationData(
        resendDeliveryNotification = __resendDeliveryNotification!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ResendDeliveryNotificationData) {
    writer.name("resendDeliveryNotification")
    // The field name is written first, and then the nested adapter writes the object value under
    // it.
    TypedFragmentAdapter6.obj(true).toJson(writer, customScalarAdapters,
          value.resendDeliveryNotification)
  }
}
