/*
 * Wraps the createInviteReservation payload: the outer object has one required field, and its
 * nested object is read and written by InviteReservationResultAdapter through obj(false), which
 * opens and closes that nested JSON object around it.
 */
package app.graphql.adapter

import app.graphql.CreateInviteReservation
import app.graphql.CreateInviteReservationData
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object CreateInviteReservationAdapter : Adapter<CreateInviteReservationData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInviteReservationData {
    var createInviteReservation: CreateInviteReservation? = null

    // Index 0 is the only known name, so the loop runs until the outer object is exhausted.
    while (reader.selectName(FIELD_NAMES) == 0) {
      createInviteReservation = InviteReservationResultAdapter.obj(false).fromJson(reader, customScalarAdapters)
    }
    // If createInviteReservation never appeared, !! throws NullPointerException here.
    return CreateInviteReservationData(createInviteReservation = createInviteReservation!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateInviteReservationData,
  ) {
    writer.name("createInviteReservation")
    InviteReservationResultAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.createInviteReservation)
  }

  val FIELD_NAMES: List<String> = listOf("createInviteReservation")
}
