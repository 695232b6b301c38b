package app.graphql.fragment

import app.date.DateAdapter
import app.graphql.adapter.Adapter
import app.graphql.adapter.Adapters
import app.graphql.adapter.CustomScalarAdapters
import app.graphql.adapter.nullable
import app.graphql.adapter.obj
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import java.util.Date

/**
 * Holds only static read and write helpers for ReservationFragment.
 */
abstract class ReservationFragmentAdapter : Adapter<ReservationFragment> {

    companion object {
        /**
         * Order matters: selectName returns an index into this list, and read maps 0 to id through
         * 11 to checkOutTime. Add new names at the end, with a matching when branch.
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
        ): ReservationFragment {
            var id: String? = null
            var desk: Desk? = null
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

            // Reads until selectName gives an index outside 0..11. A key seen twice overwrites its
            // earlier value.
            while (true) {
                when (reader.selectName(fieldNames)) {
                    0 -> id = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    // desk is a Desk object, read by EntryAdapter with its __typename.
                    1 -> desk = EntryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    2 -> isPartialDay = Adapters.nullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> endTime = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> entryId = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> inviteId = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> locationId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> startTime = Adapters.nullableIntAdapter.fromJson(reader, customScalarAdapters)
                    8 -> userEmail = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> userId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null become a null Date instead of reaching
                    // DateAdapter.
                    10 -> checkInTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    11 -> checkOutTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> {
                        break
                    }
                }
            }

            // id, desk, locationId and userId are required: if any never appeared, !! throws
            // NullPointerException. Every other field stays null when absent.
            return ReservationFragment(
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
         * Writes into the object the caller has already opened, with no beginObject or endObject
         * here. Key order follows fieldNames, so read can take back what this writes.
         */
        fun write(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ReservationFragment,
        ) {
            writer.name("id")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.id)

            writer.name("desk")
            EntryAdapter.obj(true).toJson(writer, customScalarAdapters, value.desk)

            writer.name("isPartialDay")
            Adapters.nullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPartialDay)

            writer.name("endTime")
            Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.endTime)

            writer.name("entryId")
            Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.entryId)

            writer.name("inviteId")
            Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.inviteId)

            writer.name("locationId")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.locationId)

            writer.name("startTime")
            Adapters.nullableIntAdapter.toJson(writer, customScalarAdapters, value.startTime)

            writer.name("userEmail")
            Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.userEmail)

            writer.name("userId")
            Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.userId)

            writer.name("checkInTime")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.checkInTime)

            writer.name("checkOutTime")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.checkOutTime)

        }
    }
}
