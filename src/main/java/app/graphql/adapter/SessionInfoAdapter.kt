/*
 * Converts a session's registration data between JSON and RegistrationDateInfo. fromJson walks the
 * object's fields once, matching each name against RESPONSE_NAMES by index and filling one local
 * per field. Nested reservations and the screening card are delegated to TypedInviteAdapter and
 * InviteOrSelfCertifyAdapter. After the loop, required fields are unwrapped with !!, while
 * maxOccupancy, requiredDocumentApprovalExpiresAt and requiredDocumentMessage may stay null.
 * toJson writes all ten fields in the list's order, including the nullable ones.
 */
package app.graphql.adapter

import app.date.DateAdapter
import app.graphql.RegistrationDateInfo
import app.graphql.Reservation6
import app.graphql.ScreeningCard
import app.navigation.ComposeHelpers
import app.collections.ListUtils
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

object SessionInfoAdapter : Adapter<RegistrationDateInfo> {

    /**
     * Each name's position is the index selectName returns and the when branch that handles it, so
     * 2 is date and 9 is screeningCard. The list and the branches must change together.
     */
    val RESPONSE_NAMES = ListUtils.fromArray(
        arrayOf(
            "id",
            "available",
            "date",
            "maxOccupancy",
            "peopleRegistered",
            "hasRequiredDocumentApproval",
            "requiredDocumentApprovalExpiresAt",
            "requiredDocumentMessage",
            "reservations",
            "screeningCard"
        )
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters
    ): RegistrationDateInfo {
        var id: String? = null
        var available: Boolean? = null
        var date: Date? = null
        var maxOccupancy: Int? = null
        var peopleRegistered: Int? = null
        var hasRequiredDocumentApproval: Boolean? = null
        var requiredDocumentApprovalExpiresAt: Date? = null
        var requiredDocumentMessage: String? = null
        var reservations: List<Reservation6>? = null
        var screeningCard: ScreeningCard? = null
        // Fields can arrive in any order; the loop ends on the first result outside 0 to 9.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> available = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The value from ComposeHelpers.readEpochMillis is passed to Date(Long), which
                // takes milliseconds since the epoch; for example, 0 gives the epoch instant
                // itself.
                2 -> date = ComposeHelpers.readEpochMillis(reader).let { Date(it) }
                // The nullable adapters here and below accept a JSON null for the fields that
                // RegistrationDateInfo allows to be null.
                3 -> maxOccupancy = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                4 -> peopleRegistered = IntAdapter.fromJson(reader, customScalarAdapters)
                5 -> hasRequiredDocumentApproval = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> requiredDocumentApprovalExpiresAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                7 -> requiredDocumentMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers each nested object so the wrapped adapter can read it more
                // than once. list() applies that to every element of the reservations array.
                8 -> reservations = TypedInviteAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                9 -> screeningCard = InviteOrSelfCertifyAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Any required field missing from the response throws NullPointerException at its !!. The
        // three optional fields are passed through as null, and reservations is copied into a new
        // ArrayList.
        return RegistrationDateInfo(
            id = id!!,
            available = available!!,
            date = date!!,
            maxOccupancy = maxOccupancy,
            peopleRegistered = peopleRegistered!!,
            hasRequiredDocumentApproval = hasRequiredDocumentApproval!!,
            requiredDocumentApprovalExpiresAt = requiredDocumentApprovalExpiresAt,
            requiredDocumentMessage = requiredDocumentMessage,
            reservations = ArrayList(reservations!!),
            screeningCard = screeningCard!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegistrationDateInfo) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("available")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.available)
        writer.name("date")
        DateAdapter.writeDate(writer, customScalarAdapters, value.date)
        writer.name("maxOccupancy")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.maxOccupancy)
        writer.name("peopleRegistered")
        IntAdapter.toJson(writer, customScalarAdapters, value.peopleRegistered)
        writer.name("hasRequiredDocumentApproval")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasRequiredDocumentApproval)
        writer.name("requiredDocumentApprovalExpiresAt")
        // Nullable values are written as JSON null rather than omitted, so every name in
        // RESPONSE_NAMES appears in the output.
        DateAdapter.nullable().toJson(writer, customScalarAdapters, value.requiredDocumentApprovalExpiresAt)
        writer.name("requiredDocumentMessage")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.requiredDocumentMessage)
        writer.name("reservations")
        // obj(true) is used for writing too, matching how these nested objects are read.
        TypedInviteAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.reservations)
        writer.name("screeningCard")
        InviteOrSelfCertifyAdapter.obj(true).toJson(writer, customScalarAdapters, value.screeningCard)
    }
}
