/*
 * Converts the JSON object for an invite response into an OnInvite3 and back. read takes the
 * object's keys in whatever order they arrive and matches each against RESPONSE_FIELDS. It hands
 * nested objects to StatusAdapter, EmailAdapter, BookerDelegationAdapter, SignInRecordAdapter and
 * UserDocumentAdapter, and builds the result once the keys run out. write emits the same ten keys
 * in RESPONSE_FIELDS order with the same nested adapters. Both functions sit on the companion, so
 * callers use them without an instance of the abstract class.
 */
package app.graphql.adapter

import app.graphql.ApprovalStatus2
import app.graphql.EmployeeInvite2
import app.graphql.Entry5
import app.graphql.OnInvite3
import app.graphql.UserDocumentList2 as UserDocument
import app.graphql.Visitor2
import app.navigation.ComposeHelpers
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class VisitRequestAdapter : Adapter<OnInvite3> {
    companion object {
        /**
         * The position of each name is the index selectName returns, so the when branches in read
         * depend on this order; for example "visitor" is index 3 and lands in branch 3, while
         * "entry" is index 8.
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

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnInvite3 {
            // Every field starts as null so read can tell at the end which keys the JSON supplied;
            // a key that appears twice simply overwrites the earlier value.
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
            // The loop ends only through the else branch, where the !! on id, expectedArrivalTime,
            // visitor, arrived and isPresigned throws NullPointerException if any of those keys
            // never appeared; the other five may stay null.
            while (true) {
                // selectName returns the index of the next key found in RESPONSE_FIELDS and skips
                // keys not in the list; any other result means the object has ended and falls to
                // the else branch.
                when (reader.selectName(RESPONSE_FIELDS)) {
                    // obj(false) reads the nested object without buffering it, and nullable() lets
                    // a JSON null become a null status.
                    0 -> approvalStatus = StatusAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The millisecond count from ComposeHelpers.readEpochMillis is wrapped in
                    // java.util.Date, whose constructor takes milliseconds since the epoch.
                    2 -> expectedArrivalTime = Date(
                        ComposeHelpers.readEpochMillis(reader)
                    )
                    // The visitor is read without nullable(), so it is expected to be a JSON
                    // object rather than null.
                    3 -> visitor =
                        EmailAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    4 -> arrived = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> isPresigned = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> preregistrationLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> employeeInvite =
                        BookerDelegationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    8 -> entry = SignInRecordAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // The array itself may be null, but its elements have no nullable() wrapper,
                    // so each element is read as an object.
                    9 -> userDocumentList =
                        UserDocumentAdapter.obj(false).list().nullable()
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
         * Only name/value pairs are written here, with no beginObject or endObject, so the caller
         * must already have opened the enclosing object.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnInvite3) {
            writer.name("approvalStatus")
            // A null approvalStatus is written as JSON null through nullable().
            StatusAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.approvalStatus)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("expectedArrivalTime")
            // Written as an ISO-8601 instant string
            writer.value(Instant.ofEpochMilli(value.expectedArrivalTime.time).toString())
            writer.name("visitor")
            EmailAdapter.obj(false).toJson(writer, customScalarAdapters, value.visitor)
            writer.name("arrived")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.arrived)
            writer.name("isPresigned")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPresigned)
            writer.name("preregistrationLink")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.preregistrationLink)
            writer.name("employeeInvite")
            BookerDelegationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.employeeInvite)
            writer.name("entry")
            SignInRecordAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.entry)
            writer.name("userDocumentList")
            // Writes the list element by element with the same object adapter, or JSON null when
            // the list is absent.
            UserDocumentAdapter.obj(false).list().nullable()
                .toJson(writer, customScalarAdapters, value.userDocumentList)
        }
    }
}
