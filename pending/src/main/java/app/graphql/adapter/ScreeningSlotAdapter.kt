package app.graphql.adapter

import app.date.DateAdapter
import app.graphql.RegistrationDate
import app.graphql.ScreeningCard
import app.graphql.Reservation4
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.json.JsonReader
import app.json.JsonWriter
import app.navigation.ComposeHelpers
import java.util.Date

object ScreeningSlotAdapter : Adapter<RegistrationDate> {
  /**
   * The order of these names fixes the indices in the when below: index 2 is "date", index 9 is
   * "screeningCard".
   */
  private val RESPONSE_NAMES = listOf("id", "available", "date",
      "maxOccupancy", "peopleRegistered", "hasRequiredDocumentApproval",
      "requiredDocumentApprovalExpiresAt", "requiredDocumentMessage", "reservation",
      "screeningCard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RegistrationDate {
    var id: String? = null
    var available: Boolean? = null
    var date: Date? = null
    var maxOccupancy: Int? = null
    var peopleRegistered: Int? = null
    var hasRequiredDocumentApproval: Boolean? = null
    var requiredDocumentApprovalExpiresAt: Date? = null
    var requiredDocumentMessage: String? = null
    var reservation: Reservation4? = null
    var screeningCard: ScreeningCard? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> available = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Date(Long) takes milliseconds since the epoch; a value of 86_400_000 is one day after
        // it.
        2 -> date = Date(ComposeHelpers.readLongValue(reader))
        // maxOccupancy, requiredDocumentApprovalExpiresAt, requiredDocumentMessage and reservation
        // are nullable; an absent field and an explicit null both leave them null.
        3 -> maxOccupancy = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> peopleRegistered = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasRequiredDocumentApproval = Adapters.BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        6 -> requiredDocumentApprovalExpiresAt =
            Adapters.nullable(DateAdapter).fromJson(reader, customScalarAdapters)
        7 -> requiredDocumentMessage =
            Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> reservation = Adapters.nullable(Adapters.objectAdapter(TypedResultAdapter2,
            true)).fromJson(reader, customScalarAdapters)
        9 -> screeningCard = Adapters.objectAdapter(InviteOrSelfCertifyAdapter, true).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    // id, available, date, peopleRegistered, hasRequiredDocumentApproval and screeningCard are
    // required; any of them absent throws NullPointerException here.
    return RegistrationDate(
        id = id!!,
        available = available!!,
        date = date!!,
        maxOccupancy = maxOccupancy,
        peopleRegistered = peopleRegistered!!,
        hasRequiredDocumentApproval = hasRequiredDocumentApproval!!,
        requiredDocumentApprovalExpiresAt = requiredDocumentApprovalExpiresAt,
        requiredDocumentMessage = requiredDocumentMessage,
        reservation = reservation,
        screeningCard = screeningCard!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RegistrationDate
  ) {
    writer.name("id")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("available")
    // writeValueThenName writes the value and then the next name, so the following call writes
    // only the date value; adding writer.name("date") would emit the name twice.
    Adapters.BooleanAdapter.writeValueThenName(value.available, writer, customScalarAdapters,
        "date")
    DateAdapter.writeDate(writer, customScalarAdapters, value.date)
    writer.name("maxOccupancy")
    Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
    writer.name("peopleRegistered")
    // Same chaining: this writes peopleRegistered and the name hasRequiredDocumentApproval, whose
    // value the next call writes along with the name requiredDocumentApprovalExpiresAt.
    Adapters.IntAdapter.writeIntThenName(value.peopleRegistered, writer, customScalarAdapters,
        "hasRequiredDocumentApproval")
    Adapters.BooleanAdapter.writeValueThenName(value.hasRequiredDocumentApproval, writer,
        customScalarAdapters, "requiredDocumentApprovalExpiresAt")
    Adapters.nullable(DateAdapter).toJson(writer, customScalarAdapters,
        value.requiredDocumentApprovalExpiresAt)
    writer.name("requiredDocumentMessage")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.requiredDocumentMessage)
    writer.name("reservation")
    Adapters.nullable(Adapters.objectAdapter(TypedResultAdapter2, true)).toJson(writer,
        customScalarAdapters, value.reservation)
    writer.name("screeningCard")
    Adapters.objectAdapter(InviteOrSelfCertifyAdapter, true).toJson(writer, customScalarAdapters,
        value.screeningCard)
  }
}
