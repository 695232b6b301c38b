/*
 * Parses the result of creating an invite reservation: an object with an optional reservation, an
 * optional invite and an optional list of errors. Each field uses its own adapter wrapped with
 * obj(true), which buffers the nested object, and with nullable(). A JSON null or a missing key
 * therefore leaves that field null. No value is forced with !!, so fromJson does not throw for
 * absent fields.
 */
package app.graphql.adapter

import app.graphql.CreateInviteReservation
import app.graphql.InviteWrapper
import app.graphql.ReservationWrapper
import app.graphql.ErrorResult
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InviteReservationResultAdapter : Adapter<CreateInviteReservation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInviteReservation {
    var reservation: ReservationWrapper? = null
    var invite: InviteWrapper? = null
    var errors: List<ErrorResult>? = null

    while (true) {
      // Indices 0, 1 and 2 follow FIELD_NAMES; any other result ends the object and returns what
      // was collected.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> reservation = TypedRecordAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> invite = TypedNodeRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // On read the list as a whole may be null, and each entry goes through
        // InterfaceTypenameAdapter.
        2 -> errors = InterfaceTypenameAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> return CreateInviteReservation(reservation = reservation, invite = invite, errors =
            errors)
      }
    }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateInviteReservation,
  ) {
    // All three keys are always written, with JSON null for absent values.
    writer.name("reservation")
    TypedRecordAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.reservation)
    writer.name("invite")
    TypedNodeRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.invite)
    writer.name("errors")
    InterfaceTypenameAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }

  val FIELD_NAMES: List<String> = listOf("reservation", "invite", "errors")
}
