/*
 * Converts between RegistrationDateData and the "reservations" array, with each element handled by
 * TypedPayloadAdapter. Reservation2 is imported under the alias ReservationResult. obj(true)
 * buffers each element object, and list() reads and writes the surrounding array brackets.
 */
package app.graphql.adapter

import app.graphql.RegistrationDateData
import app.graphql.Reservation2 as ReservationResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ReservationsAdapter : Adapter<RegistrationDateData> {
  val RESPONSE_NAMES = listOf("reservations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RegistrationDateData {
    var reservations: List<ReservationResult>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> reservations = TypedPayloadAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing array makes reservations!! throw. An empty array produces an empty ArrayList copy.
    return RegistrationDateData(
        ArrayList(reservations!!)
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RegistrationDateData,
  ) {
    writer.name("reservations")
    // The field is cast back to List<ReservationResult>, the element type the list adapter
    // expects.
    TypedPayloadAdapter.obj(true).list().toJson(writer, customScalarAdapters, (value.reservations as List<ReservationResult>))
  }
}
