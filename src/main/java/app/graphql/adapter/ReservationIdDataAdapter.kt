/*
 * Reads and writes ChangeDeskReservation as a JSON object with a single id string.
 * ChangeDeskReservationAdapter calls it for the nested changeDeskReservation field.
 */
package app.graphql.adapter

import app.graphql.ChangeDeskReservation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReservationIdDataAdapter : Adapter<ChangeDeskReservation> {
  private val FIELD_NAMES = listOf("id")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeDeskReservation {
    var __id: String? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The id is read as a JSON string, and if the id key appears twice the last value is kept.
        0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws through !! if no id was read.
    return ChangeDeskReservation(
        id = __id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeDeskReservation) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
