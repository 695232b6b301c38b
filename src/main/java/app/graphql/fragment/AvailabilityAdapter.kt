/*
 * Converts a RegistrationDatePartialDayFragment to and from JSON one field at a time. Callers
 * invoke the functions on the companion object directly, as AvailabilityAdapter.fromJson and
 * AvailabilityAdapter.toJson. Reading collects each known field into a nullable local, then builds
 * the fragment and fails on any required field that never arrived. The nested reservations and
 * screening card go through FloorNodeAdapter and InviteOrCertifyAdapter, each wrapped with
 * obj(true). Neither function opens or closes the enclosing JSON object, so the caller must place
 * the reader or writer inside it.
 */
package app.graphql.fragment

import app.date.DateAdapter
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class AvailabilityAdapter : Adapter<RegistrationDatePartialDayFragment> {

  companion object {
    /**
     * Each name's position in this list is the index that selectName returns, and the numbered
     * branches in fromJson depend on it, so inserting or reordering a name means renumbering those
     * branches.
     */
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

    /**
     * Fields may arrive in any order: for {"id":"d1","available":true}, selectName returns 3 and
     * then 0, filling id and available, and the loop ends once no listed name remains. Required
     * values use !!, so a response missing, say, peopleRegistered throws NullPointerException here
     * instead of producing a partial fragment. maxOccupancy, requiredDocumentApprovalExpiresAt and
     * requiredDocumentMessage may stay null.
     */
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        RegistrationDatePartialDayFragment {
      var available: Boolean? = null
      var date: Date? = null
      var hasRequiredDocumentApproval: Boolean? = null
      var id: String? = null
      var maxOccupancy: Int? = null
      var peopleRegistered: Int? = null
      var requiredDocumentApprovalExpiresAt: Date? = null
      var requiredDocumentMessage: String? = null
      var reservations: ArrayList<Any?>? = null
      var screeningCard: ScreeningCard? = null
      while (true) {
        when (reader.selectName(
            RESPONSE_NAMES
        )) {
          0 -> available = BooleanAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          // The date is read as epoch milliseconds by ComposeHelpers and wrapped in a Date, while
          // toJson writes it back through DateAdapter.writeDate.
          1 -> date = Date(ComposeHelpers.readEpochMillis(reader))
          2 -> hasRequiredDocumentApproval = BooleanAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          3 -> id = StringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          4 -> maxOccupancy = NullableIntAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          5 -> peopleRegistered = IntAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          6 -> requiredDocumentApprovalExpiresAt =
              DateAdapter.nullable().fromJson(reader, customScalarAdapters)
          7 -> requiredDocumentMessage = NullableStringAdapter.fromJson(
              reader,
              customScalarAdapters
          )
          // obj(true) buffers each reservation so FloorNodeAdapter can rewind and reread it after
          // taking __typename; the decoded list is then copied into a new ArrayList of Any?.
          8 -> reservations = ArrayList<Any?>(FloorNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters))
          9 -> screeningCard = InviteOrCertifyAdapter.obj(true).fromJson(reader, customScalarAdapters)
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

    /**
     * Writes every name, even when its value is null, in the order of RESPONSE_NAMES, so the
     * output shape never depends on the order of the input.
     */
    fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RegistrationDatePartialDayFragment
    ) {
      writer.name("available")
      BooleanAdapter.toJson(
          writer,
          customScalarAdapters,
          value.available
      )
      writer.name("date")
      DateAdapter.writeDate(writer, customScalarAdapters, value.date)
      writer.name("hasRequiredDocumentApproval")
      BooleanAdapter.toJson(
          writer,
          customScalarAdapters,
          value.hasRequiredDocumentApproval
      )
      writer.name("id")
      StringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.id
      )
      writer.name("maxOccupancy")
      NullableIntAdapter.toJson(
          writer,
          customScalarAdapters,
          value.maxOccupancy
      )
      writer.name("peopleRegistered")
      IntAdapter.toJson(
          writer,
          customScalarAdapters,
          value.peopleRegistered
      )
      writer.name("requiredDocumentApprovalExpiresAt")
      DateAdapter.nullable().toJson(
          writer,
          customScalarAdapters,
          value.requiredDocumentApprovalExpiresAt
      )
      writer.name("requiredDocumentMessage")
      NullableStringAdapter.toJson(
          writer,
          customScalarAdapters,
          value.requiredDocumentMessage
      )
      writer.name("reservations")
      // The stored reservations are cast back to List<ReservationFragment> for the list adapter,
      // so every element must be a ReservationFragment or writing fails with ClassCastException.
      FloorNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.reservations as List<ReservationFragment>)
      writer.name("screeningCard")
      InviteOrCertifyAdapter.obj(true).toJson(writer, customScalarAdapters, value.screeningCard)
    }
  }
}
