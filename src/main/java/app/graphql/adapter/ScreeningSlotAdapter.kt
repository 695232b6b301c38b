/*
 * Decodes one registration date slot from a ten-field JSON object into RegistrationDate and
 * encodes it back. Scalars use Apollo's built-in adapters. One date is read through ComposeHelpers
 * and the other through DateAdapter. The nested reservation and screeningCard objects go to
 * TypedResultAdapter2 and InviteOrSelfCertifyAdapter in buffered form. Six fields are required and
 * four may be null.
 */
package app.graphql.adapter

import app.date.DateAdapter
import app.graphql.RegistrationDate
import app.graphql.ScreeningCard
import app.graphql.Reservation4
import app.navigation.ComposeHelpers
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ScreeningSlotAdapter : Adapter<RegistrationDate> {
  /**
   * The order of names here fixes the indices 0 to 9 used in the when branches of fromJson, so
   * inserting a name shifts every branch after it.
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
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> available = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Unlike requiredDocumentApprovalExpiresAt, this date is not read through DateAdapter;
        // instead the value ComposeHelpers.readLongValue returns is wrapped in a java.util.Date.
        2 -> date = Date(ComposeHelpers.readLongValue(reader))
        // maxOccupancy may be null, while peopleRegistered uses the non-null IntAdapter, so a slot
        // can report registrations without any maxOccupancy value.
        3 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        4 -> peopleRegistered = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> hasRequiredDocumentApproval = BooleanAdapter.fromJson(reader,
            customScalarAdapters)
        6 -> requiredDocumentApprovalExpiresAt =
            DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        7 -> requiredDocumentMessage =
            NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // reservation may be absent or null and then stays null in the result; screeningCard on
        // the next line is buffered the same way but is required.
        8 -> reservation = TypedResultAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        9 -> screeningCard = InviteOrSelfCertifyAdapter.obj(true).fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }

    // The !! checks make id, available, date, peopleRegistered, hasRequiredDocumentApproval and
    // screeningCard mandatory; if any of them is missing, NullPointerException is thrown.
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
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("available")
    // No writer.name call precedes writeDate; the key date is handed to this helper instead, and
    // the same pattern covers hasRequiredDocumentApproval and requiredDocumentApprovalExpiresAt
    // below.
    BooleanAdapter.writeValueThenName(value.available, writer, customScalarAdapters,
        "date")
    DateAdapter.writeDate(writer, customScalarAdapters, value.date)
    writer.name("maxOccupancy")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
    writer.name("peopleRegistered")
    IntAdapter.writeValueThenName(value.peopleRegistered, writer, customScalarAdapters,
        "hasRequiredDocumentApproval")
    BooleanAdapter.writeValueThenName(value.hasRequiredDocumentApproval, writer,
        customScalarAdapters, "requiredDocumentApprovalExpiresAt")
    DateAdapter.nullable().toJson(writer, customScalarAdapters,
        value.requiredDocumentApprovalExpiresAt)
    writer.name("requiredDocumentMessage")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.requiredDocumentMessage)
    writer.name("reservation")
    TypedResultAdapter2.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.reservation)
    writer.name("screeningCard")
    InviteOrSelfCertifyAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.screeningCard)
  }
}
