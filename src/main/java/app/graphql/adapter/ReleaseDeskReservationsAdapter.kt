/*
 * Reads the top-level data of the release-desk-reservations mutation into
 * [ReleaseDeskReservationsData] and writes it back. Its only field is a nested object, which
 * obj(false) opens and closes around the nested adapter's own reading and writing.
 */
package app.graphql.adapter

import app.graphql.ReleaseDeskReservationsData
import app.graphql.ReleaseDeskReservationsResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Response root of ReleaseDeskReservationsMutation; the releaseDeskReservations object goes
 * through MessageOnlyAdapter.
 */
object ReleaseDeskReservationsAdapter : Adapter<ReleaseDeskReservationsData> {
  private val RESPONSE_NAMES = listOf("releaseDeskReservations")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservationsData {
    var releaseDeskReservations: ReleaseDeskReservationsResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unbuffered: the nested object is read in one forward pass with no rewind.
        0 -> releaseDeskReservations = MessageOnlyAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response has no releaseDeskReservations field, !! throws a NullPointerException, so
    // the data object never holds a null result.
    return ReleaseDeskReservationsData(releaseDeskReservations = releaseDeskReservations!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReleaseDeskReservationsData) {
    writer.name("releaseDeskReservations")
    // Writing uses the same unbuffered wrapper as reading, so the field's object is emitted in the
    // same shape it was read.
    MessageOnlyAdapter.obj(false).toJson(writer, customScalarAdapters, value.releaseDeskReservations)
  }
}
