/*
 * Reads and writes the delivery notifications setting, an object that holds one required boolean
 * named enabled.
 */
package app.graphql.adapter

import app.graphql.DeliveryNotifications
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter12 : Adapter<DeliveryNotifications> {
  val FIELD_NAMES: List<String> = listOf("enabled")

  /**
   * Fields are gathered in a loop that stops at the first selectName result other than 0. The
   * value is checked only after the loop ends.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryNotifications {
    var enabled: Boolean? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing enabled key makes the !! throw NullPointerException. A JSON false is kept as
    // false.
    return DeliveryNotifications(
      enabled!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: DeliveryNotifications) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
