package app.graphql.fragment

import D.A_2
import D.a_2
import D.c_2
import H.d
import H.e_2
import app.date.DateAdapter
import app.json.readEpochMillis
import java.util.Date

/**
 * maxOccupancy, requiredDocumentApprovalExpiresAt and requiredDocumentMessage are optional. Every
 * other field must be present, or building the fragment throws NullPointerException.
 */
abstract class AvailabilityAdapter : a_2<RegistrationDatePartialDayFragment> {

  companion object {
    val RESPONSE_NAMES = listOf(
        "available",
        "date",
        "hasRequiredDocumentApproval",
        "id",
        "maxOccupancy",
        "peopleRegistered",
        "requiredDocumentApprovalExpiresAt",
        "requiredDocumentMessage",
        "reservations",
        "screeningCard"
    )

    fun fromJson(reader: d, customScalarAdapters: A_2):
        RegistrationDatePartialDayFragment {
      var available: Boolean? = null
      var date: Date? = null
      var hasRequiredDocumentApproval: Boolean? = null
      var id: String? = null
      var maxOccupancy: Int? = null
      var peopleRegistered: Int? = null
      var requiredDocumentApprovalExpiresAt: Date? = null
      var requiredDocumentMessage: String? = null
      var reservations: ArrayList<ReservationFragment>? = null
      var screeningCard: ScreeningCard? = null
      while (true) {
        when (reader.U(
            RESPONSE_NAMES
        )) {
          0 -> available = c_2.f.a(
              reader,
              customScalarAdapters
          )
          // date is read with readEpochMillis but written with DateAdapter.writeDate. Changing one
          // side without the other breaks a read of what toJson wrote.
          1 -> date = Date(reader.readEpochMillis())
          2 -> hasRequiredDocumentApproval = c_2.f.a(
              reader,
              customScalarAdapters
          )
          3 -> id = c_2.a.a(
              reader,
              customScalarAdapters
          )
          4 -> maxOccupancy = c_2.k.a(
              reader,
              customScalarAdapters
          )
          5 -> peopleRegistered = c_2.b.a(
              reader,
              customScalarAdapters
          )
          // Unlike date, this value is nullable and is read through DateAdapter.
          6 -> requiredDocumentApprovalExpiresAt =
              c_2.b(DateAdapter).a(reader, customScalarAdapters)
          7 -> requiredDocumentMessage = c_2.i.a(
              reader,
              customScalarAdapters
          )
          // Each element is read by FloorNodeAdapter. A missing list fails later, at
          // reservations!!.
          8 -> reservations = c_2.a(c_2.c(FloorNodeAdapter,
              true)).c(reader, customScalarAdapters)
          // screeningCard is read by InviteOrCertifyAdapter and must be present.
          9 -> screeningCard = c_2.c(InviteOrCertifyAdapter,
              true).a(reader, customScalarAdapters)
          else -> break
        }
      }
      return RegistrationDatePartialDayFragment(
          available = available!!,
          date = date!!,
          hasRequiredDocumentApproval = hasRequiredDocumentApproval!!,
          id = id!!,
          maxOccupancy = maxOccupancy,
          peopleRegistered = peopleRegistered!!,
          requiredDocumentApprovalExpiresAt = requiredDocumentApprovalExpiresAt,
          requiredDocumentMessage = requiredDocumentMessage,
          reservations = reservations!!,
          screeningCard = screeningCard!!
      )
    }

    fun toJson(
      writer: e_2,
      customScalarAdapters: A_2,
      `value`: RegistrationDatePartialDayFragment
    ) {
      writer.y("available")
      c_2.f.b(
          writer,
          customScalarAdapters,
          value.available
      )
      writer.y("date")
      DateAdapter.writeDate(writer, customScalarAdapters, value.date)
      writer.y("hasRequiredDocumentApproval")
      c_2.f.b(
          writer,
          customScalarAdapters,
          value.hasRequiredDocumentApproval
      )
      writer.y("id")
      c_2.a.b(
          writer,
          customScalarAdapters,
          value.id
      )
      writer.y("maxOccupancy")
      c_2.k.b(
          writer,
          customScalarAdapters,
          value.maxOccupancy
      )
      writer.y("peopleRegistered")
      c_2.b.b(
          writer,
          customScalarAdapters,
          value.peopleRegistered
      )
      writer.y("requiredDocumentApprovalExpiresAt")
      c_2.b(DateAdapter).b(
          writer,
          customScalarAdapters,
          value.requiredDocumentApprovalExpiresAt
      )
      writer.y("requiredDocumentMessage")
      c_2.i.b(
          writer,
          customScalarAdapters,
          value.requiredDocumentMessage
      )
      writer.y("reservations")
      // Uses the same FloorNodeAdapter wrapping as fromJson, so written lists read back the same
      // way.
      c_2.a(c_2.c(FloorNodeAdapter,
          true)).e(writer, customScalarAdapters, value.reservations)
      writer.y("screeningCard")
      c_2.c(InviteOrCertifyAdapter,
          true).b(writer, customScalarAdapters, value.screeningCard)
    }
  }
}
