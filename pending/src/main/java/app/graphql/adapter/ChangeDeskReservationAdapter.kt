package app.graphql.adapter

import app.graphql.ChangeDeskReservationData
import app.graphql.ChangeDeskReservation
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter

/**
 * Wraps the "changeDeskReservation" field. The nested object is read by ReservationIdDataAdapter,
 * which keeps only its "id".
 */
object ChangeDeskReservationAdapter : Adapter<ChangeDeskReservationData> {
  private val FIELD_NAMES = listOf("changeDeskReservation")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChangeDeskReservationData {
    var __changeDeskReservation: ChangeDeskReservation? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // The obj flag false matches the one in toJson and should change with it.
        0 -> __changeDeskReservation = Adapters.obj(ReservationIdDataAdapter,
            false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing field throws NullPointerException.
    return ChangeDeskReservationData(
        changeDeskReservation = __changeDeskReservation!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChangeDeskReservationData) {
    writer.name("changeDeskReservation")
    Adapters.obj(ReservationIdDataAdapter, false).toJson(writer, customScalarAdapters,
          value.changeDeskReservation)
  }
}
