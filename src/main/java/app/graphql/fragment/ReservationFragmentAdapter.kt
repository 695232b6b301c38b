/*
 * Converts ReservationFragment2 to and from JSON through two companion functions; the abstract
 * class itself adds no members. read walks the object key by key, matching each key by its index
 * in fieldNames. write emits the same twelve keys in that same order. The desk goes through
 * EntryAdapter in buffered object form, and the two check timestamps go through a nullable
 * DateAdapter. Four fields are required (id, desk, locationId, userId), and read enforces them
 * only when it builds the result.
 */
package app.graphql.fragment

import app.date.DateAdapter
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class ReservationFragmentAdapter : Adapter<ReservationFragment2> {

    companion object {
        /**
         * Each position in this list is the number matched by a branch in read's when, so adding
         * or reordering a name means changing the matching branch too.
         */
        val fieldNames = listOf(
            "id",
            "desk",
            "isPartialDay",
            "endTime",
            "entryId",
            "inviteId",
            "locationId",
            "startTime",
            "userEmail",
            "userId",
            "checkInTime",
            "checkOutTime"
        )

        fun read(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ReservationFragment2 {
            // Every field starts as null, so a key absent from the JSON leaves its field null.
            var id: String? = null
            var desk: Desk2? = null
            var isPartialDay: Boolean? = null
            var endTime: Int? = null
            var entryId: String? = null
            var inviteId: String? = null
            var locationId: String? = null
            var startTime: Int? = null
            var userEmail: String? = null
            var userId: String? = null
            var checkInTime: Date? = null
            var checkOutTime: Date? = null

            // The loop continues while selectName returns an index into fieldNames; any other
            // result ends it via the else branch.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) reads the nested desk object in buffered form, which is what
                    // allows EntryAdapter to rewind after its __typename scan.
                    1 -> desk = EntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    2 -> isPartialDay = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    // endTime and startTime are read as nullable Ints, unlike the check-in and
                    // check-out times, which are Dates.
                    3 -> endTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> entryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> inviteId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> locationId = StringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> startTime = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> userEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a null Date without passing it to
                    // DateAdapter.
                    10 -> checkInTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    11 -> checkOutTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }

            // The !! on id, desk, locationId and userId throws if any of those keys never
            // appeared; the other eight fields pass through as null.
            return ReservationFragment2(
                id = id!!,
                desk = desk!!,
                isPartialDay = isPartialDay,
                endTime = endTime,
                entryId = entryId,
                inviteId = inviteId,
                locationId = locationId!!,
                startTime = startTime,
                userEmail = userEmail,
                userId = userId!!,
                checkInTime = checkInTime,
                checkOutTime = checkOutTime,
            )
        }

        /**
         * write emits only name/value pairs, so the caller must open the enclosing object before
         * calling it and close it afterwards. Every key is written each time, with JSON null for
         * absent optional values.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReservationFragment2,
        ) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("desk")
            // Uses the same buffered wrapper as read, so the desk is written as a nested object
            // holding __typename followed by the desk fields.
            EntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.desk)

            writer.name("isPartialDay")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPartialDay)

            writer.name("endTime")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.endTime)

            writer.name("entryId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.entryId)

            writer.name("inviteId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.inviteId)

            writer.name("locationId")
            StringAdapter.toJson(writer, customScalarAdapters, value.locationId)

            writer.name("startTime")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.startTime)

            writer.name("userEmail")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.userEmail)

            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)

            writer.name("checkInTime")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.checkInTime)

            writer.name("checkOutTime")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.checkOutTime)

        }
    }
}
