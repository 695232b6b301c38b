/*
 * Converts the required "checkInReservation" field between JSON and CheckInData, handing the
 * nested object to TypedEntityAdapter2 through a buffered object adapter in both directions.
 */
package app.graphql.adapter

import app.graphql.CheckInData
import app.graphql.CheckInReservation
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CheckInReservationAdapter : Adapter<CheckInData> {
  private val responseNames = listOf("checkInReservation")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CheckInData {
    var checkInReservation: CheckInReservation? = null
    while (true) {
      when (reader.selectName(responseNames)) {
        // If the key appears twice, each read overwrites the local, so only the last value is
        // kept.
        0 -> checkInReservation = TypedEntityAdapter2.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CheckInData(
      checkInReservation = checkInReservation!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CheckInData,
  ) {

    writer.name("checkInReservation")
    TypedEntityAdapter2.obj(true).toJson(writer, customScalarAdapters, value.checkInReservation)
  }
}
