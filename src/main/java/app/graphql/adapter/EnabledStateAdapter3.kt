/*
 * Maps an object with a single Boolean enabled field to Ticketing and back, using BooleanAdapter
 * in both directions.
 */
package app.graphql.adapter

import app.graphql.Ticketing
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EnabledStateAdapter3 : Adapter<Ticketing> {
  val FIELD_NAMES = listOf("enabled")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Ticketing {
    var enabled: Boolean? = null
    loop@while(true){
      // Any selectName result other than 0 ends the loop, so reading stops once no further enabled
      // key is found.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without an enabled key the !! throws instead of assuming false.
    return Ticketing(
      enabled!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Ticketing,
  ) {
    writer.name("enabled")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
  }
}
