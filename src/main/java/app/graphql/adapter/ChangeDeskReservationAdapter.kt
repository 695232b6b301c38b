/*
 * Maps the changeDeskReservation mutation result to ChangeDeskReservationData and back, passing
 * the nested reservation object to ReservationIdDataAdapter, which holds only an id. Reading scans
 * the object for its single known field, and writing emits that field name followed by the nested
 * object.
 */
package app.graphql.adapter

import app.graphql.ChangeDeskReservationData
import app.graphql.ChangeDeskReservation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object ChangeDeskReservationAdapter : Adapter<ChangeDeskReservationData> {
  private val FIELD_NAMES = listOf("changeDeskReservation")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeDeskReservationData {
    var __changeDeskReservation: ChangeDeskReservation? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // obj(false) wraps the inner adapter with the object begin and end steps, without
        // buffering the nested object.
        0 -> __changeDeskReservation = ReservationIdDataAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the field never appeared, the !! throws, so a response without changeDeskReservation
    // fails here.
    return ChangeDeskReservationData(
        changeDeskReservation = __changeDeskReservation!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeDeskReservationData) {
    writer.name("changeDeskReservation")
    ReservationIdDataAdapter.obj(false).toJson(writer, customScalarAdapters,
          value.changeDeskReservation)
  }
}
