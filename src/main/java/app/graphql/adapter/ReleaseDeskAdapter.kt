/*
 * Converts ReleaseDeskReservationData to and from JSON, delegating its one releaseDeskReservation
 * object to MessageAdapter2.
 */
package app.graphql.adapter

import app.graphql.ReleaseDeskReservation
import app.graphql.ReleaseDeskReservationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal object ReleaseDeskAdapter : Adapter<ReleaseDeskReservationData> {
  private val RESPONSE_NAMES = listOf(
      "releaseDeskReservation"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReleaseDeskReservationData {
    var releaseDeskReservation: ReleaseDeskReservation? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) opens the nested object and lets MessageAdapter2 read its fields directly
        // from the stream, without a buffered copy.
        0 -> releaseDeskReservation = MessageAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! rejects a response where releaseDeskReservation is missing or null by throwing rather
    // than returning partial data.
    return ReleaseDeskReservationData(
        releaseDeskReservation = releaseDeskReservation!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ReleaseDeskReservationData
  ) {
    // Uses the same obj(false) wrapping as fromJson so written JSON has the shape the reader
    // expects.
    writer.name("releaseDeskReservation")
    MessageAdapter2.obj(false).toJson(writer, customScalarAdapters, value.releaseDeskReservation)
  }
}
