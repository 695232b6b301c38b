/*
 * Maps an object with a single Boolean enabled field to DeliveryList and back through
 * BooleanAdapter.
 */
package app.graphql.adapter

import app.graphql.DeliveryList
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledFlagAdapter11 : Adapter<DeliveryList> {
  val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeliveryList {
    var enabled: Boolean? = null
    loop@while(true){
      when (reader.selectName(FIELD_NAMES)) {
        // A repeated enabled key overwrites the earlier value, so only the last one is kept.
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // An object with no enabled key leaves the variable null, and the !! then throws instead of
    // defaulting to false.
    return DeliveryList(
      enabled!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: DeliveryList,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
