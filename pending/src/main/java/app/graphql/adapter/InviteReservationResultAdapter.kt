package app.graphql.adapter

import app.graphql.CreateInviteReservation
import app.graphql.InviteWrapper
import app.graphql.ReservationWrapper
import app.graphql.TypedNode
import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter

object InviteReservationResultAdapter : Adapter<CreateInviteReservation> {
  /**
   * All three fields are optional. A missing key leaves its variable null and the result is still
   * built, with no !! as in the sibling adapters.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateInviteReservation {
    var reservation: ReservationWrapper? = null
    var invite: InviteWrapper? = null
    var errors: List<TypedNode>? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> reservation = Adapters.nullable(Adapters.obj(TypedRecordAdapter,
            true)).fromJson(reader, customScalarAdapters)
        1 -> invite = Adapters.nullable(Adapters.obj(TypedNodeRefAdapter,
            true)).fromJson(reader, customScalarAdapters)
        // The errors list itself may be null, but its entries are not wrapped in nullable.
        2 -> errors = Adapters.nullable(Adapters.list(Adapters.obj(TypedNodeAdapter3,
            true))).fromJson(reader, customScalarAdapters)
        else -> return CreateInviteReservation(reservation = reservation, invite = invite, errors =
            errors)
      }
    }
  }

  /**
   * Every name is written even when its value is null, in FIELD_NAMES order.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateInviteReservation,
  ) {
    writer.name("reservation")
    Adapters.nullable(Adapters.obj(TypedRecordAdapter,
        true)).toJson(writer, customScalarAdapters, value.reservation)
    writer.name("invite")
    Adapters.nullable(Adapters.obj(TypedNodeRefAdapter,
        true)).toJson(writer, customScalarAdapters, value.invite)
    writer.name("errors")
    Adapters.nullable(Adapters.list(Adapters.obj(TypedNodeAdapter3,
        true))).toJson(writer, customScalarAdapters, value.errors)
  }

  val FIELD_NAMES: List<String> = listOf("reservation", "invite", "errors")
}
