package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.ApprovalStatus2
import app.graphql.EmployeeInvite2
import app.graphql.Entry5
import app.graphql.OnInvite3
import app.graphql.UserDocument
import app.graphql.Visitor2
import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date

/**
 * Reads and writes OnInvite3 through companion functions rather than the Adapter overrides.
 */
abstract class VisitRequestAdapter : Adapter<OnInvite3> {
    companion object {
        /**
         * Order matters: selectName returns an index into this list, and each branch of the when
         * below is keyed by that index.
         */
        val RESPONSE_FIELDS = listOf<String>(
            "approvalStatus",
            "id",
            "expectedArrivalTime",
            "visitor",
            "arrived",
            "isPresigned",
            "preregistrationLink",
            "employeeInvite",
            "entry",
            "userDocumentList"
        )

        /**
         * Five fields are required on return: id, expectedArrivalTime, visitor, arrived and
         * isPresigned. Each throws NullPointerException if absent, while the other five stay null
         * when missing.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInvite3 {
            var approvalStatus: ApprovalStatus2? = null
            var id: String? = null
            var expectedArrivalTime: Date? = null
            var visitor: Visitor2? = null
            var arrived: Boolean? = null
            var isPresigned: Boolean? = null
            var preregistrationLink: String? = null
            var employeeInvite: EmployeeInvite2? = null
            var entry: Entry5? = null
            var userDocumentList: List<UserDocument>? = null
            while (true) {
                when (reader.selectName(RESPONSE_FIELDS)) {
                    0 -> approvalStatus = Adapters.b(Adapters.c(StatusAdapter, false)).fromJson(reader, customScalarAdapters)
                    1 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    // The raw value goes through readEpochMillis rather than a scalar adapter. For
                    // example, 1500 becomes a Date 1.5 seconds after the epoch.
                    2 -> expectedArrivalTime = Date(
                        ComposeHelpers.readEpochMillis(reader)
                    )
                    3 -> visitor =
                        Adapters.c(EmailAdapter, false).fromJson(reader, customScalarAdapters)
                    4 -> arrived = Adapters.f.fromJson(reader, customScalarAdapters)
                    5 -> isPresigned = Adapters.f.fromJson(reader, customScalarAdapters)
                    6 -> preregistrationLink = Adapters.i.fromJson(reader, customScalarAdapters)
                    7 -> employeeInvite =
                        Adapters.b(Adapters.c(BookerDelegationAdapter, false)).fromJson(reader, customScalarAdapters)
                    8 -> entry = Adapters.b(Adapters.c(SignInRecordAdapter, false)).fromJson(reader, customScalarAdapters)
                    9 -> userDocumentList =
                        Adapters.b(Adapters.a(Adapters.c(UserDocumentAdapter, false)))
                            .fromJson(reader, customScalarAdapters)
                    else -> return OnInvite3(
                        approvalStatus = approvalStatus,
                        id = id!!,
                        expectedArrivalTime = expectedArrivalTime!!,
                        visitor = visitor!!,
                        arrived = arrived!!,
                        isPresigned = isPresigned!!,
                        preregistrationLink = preregistrationLink,
                        employeeInvite = employeeInvite,
                        entry = entry,
                        userDocumentList = userDocumentList
                    )
                }
            }
        }

        /**
         * Every key is named in RESPONSE_FIELDS order, including those whose value is null. The
         * caller opens and closes the object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInvite3) {
            writer.name("approvalStatus")
            Adapters.b(Adapters.c(StatusAdapter, false)).toJson(writer, customScalarAdapters, value.approvalStatus)
            writer.name("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)
            // For example, a Date of 1500 ms is written as "1970-01-01T00:00:01.500Z". Reading it
            // back relies on readEpochMillis accepting this text form.
            writer.name("expectedArrivalTime")
            // Written as an ISO-8601 instant string
            writer.value(Instant.ofEpochMilli(value.expectedArrivalTime.time).toString())
            writer.name("visitor")
            Adapters.c(EmailAdapter, false).toJson(writer, customScalarAdapters, value.visitor)
            writer.name("arrived")
            Adapters.f.toJson(writer, customScalarAdapters, value.arrived)
            writer.name("isPresigned")
            Adapters.f.toJson(writer, customScalarAdapters, value.isPresigned)
            writer.name("preregistrationLink")
            Adapters.i.toJson(writer, customScalarAdapters, value.preregistrationLink)
            writer.name("employeeInvite")
            Adapters.b(Adapters.c(BookerDelegationAdapter, false)).toJson(writer, customScalarAdapters, value.employeeInvite)
            writer.name("entry")
            Adapters.b(Adapters.c(SignInRecordAdapter, false)).toJson(writer, customScalarAdapters, value.entry)
            writer.name("userDocumentList")
            Adapters.b(Adapters.a(Adapters.c(UserDocumentAdapter, false)))
                .toJson(writer, customScalarAdapters, value.userDocumentList)
        }
    }
}
