/*
 * Converts an invite's JSON object to and from InviteFragment through static companion functions.
 * read fills 22 nullable locals, one per key in RESPONSE_NAMES, handing nested objects to other
 * fragment adapters through obj(false) and dates to DateAdapter, then builds the fragment, forcing
 * the required fields with !!. write emits the same 22 keys in the same order, nulls included. The
 * key list and the branch numbers in read must stay aligned, and neither function opens or closes
 * the surrounding object.
 */
package app.graphql.fragment

import app.date.DateAdapter
import app.navigation.ComposeHelpers
import app.collections.ListUtils
import app.graphql.UserDocumentList
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

abstract class InviteFragmentAdapter : Adapter<InviteFragment> {

    companion object {

        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteFragment {
            // Every field starts null so that a key absent from the response is detectable when
            // the fragment is built; of the 22, nine end up required.
            var id: String? = null
            var employee: EmployeeFields? = null
            var employeeInvite: EmployeeInvite? = null
            var entry: SignInEntry? = null
            var entryId: String? = null
            var entrySignedOutAt: Date? = null
            var expectedArrivalTime: Date? = null
            var hostName: String? = null
            var preregistrationLink: String? = null
            var guestUpdatedAt: Date? = null
            var isPresigned: Boolean? = null
            var arrived: Boolean? = null
            var touchlessSignInPresenceRequired: Boolean? = null
            var touchlessSignInAvailableTime: Date? = null
            var visitor: Visitor? = null
            var inviteLocation: InviteLocation? = null
            var flow: Flow2? = null
            var privateNotes: String? = null
            var userData: List<UserDatum3>? = null
            var additionalGuests: Int? = null
            var approvalStatus: ApprovalStatus? = null
            var userDocumentList: List<UserDocumentList>? = null
            while (true) {
                // selectName returns a key's position in RESPONSE_NAMES, so index 0 is id and
                // index 21 is userDocumentList; any other result ends the loop. A key that appears
                // twice keeps its later value.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Fields wrapped in IntAdapter stay nullable in the result. visitor, at index
                    // 14, is not wrapped and is required.
                    1 -> employee = UserInfoAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    // obj(false) reads each nested object straight from the stream without
                    // buffering it first, and nullable() lets a JSON null become a null property.
                    2 -> employeeInvite = DelegatedBookerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    3 -> entry = SignInAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    4 -> entryId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The three optional timestamps, entrySignedOutAt, guestUpdatedAt and
                    // touchlessSignInAvailableTime, use DateAdapter.nullable(), so a JSON null
                    // stays null.
                    5 -> entrySignedOutAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // expectedArrivalTime takes another path: the number from
                    // ComposeHelpers.readEpochMillis is passed to Date(Long), which treats it as
                    // milliseconds since the epoch, so the field is non-null once this branch
                    // runs.
                    6 -> expectedArrivalTime = Date(ComposeHelpers.readEpochMillis(reader))
                    7 -> hostName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> preregistrationLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> guestUpdatedAt = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // isPresigned, arrived and touchlessSignInPresenceRequired use the non-null
                    // BooleanAdapter and are forced with !! when the fragment is built.
                    10 -> isPresigned = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    11 -> arrived = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    12 -> touchlessSignInPresenceRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    13 -> touchlessSignInAvailableTime = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // visitor has no nullable() wrapper and is forced with !! below, so the
                    // response must carry a visitor object.
                    14 -> visitor = UserProfileAdapter.obj(false).fromJson(reader, customScalarAdapters)
                    15 -> inviteLocation = SiteAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    16 -> flow = FlowAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    17 -> privateNotes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // userData and userDocumentList are lists of non-nullable entries; the list
                    // itself must be present, since it is forced with !! below.
                    18 -> userData = FieldValueAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                    // additionalGuests uses the non-null IntAdapter, so a guest count must always
                    // be present.
                    19 -> additionalGuests = IntAdapter.fromJson(reader, customScalarAdapters)
                    20 -> approvalStatus = StatusAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                    21 -> userDocumentList = UserDocumentAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Missing required keys surface here as a NullPointerException from !!. userData and
            // userDocumentList are copied into new ArrayList instances, so the fragment does not
            // share the list objects the adapters returned.
            return InviteFragment(
                id = id!!,
                employee = employee,
                employeeInvite = employeeInvite,
                entry = entry,
                entryId = entryId,
                entrySignedOutAt = entrySignedOutAt,
                expectedArrivalTime = expectedArrivalTime!!,
                hostName = hostName,
                preregistrationLink = preregistrationLink,
                guestUpdatedAt = guestUpdatedAt,
                isPresigned = isPresigned!!,
                arrived = arrived!!,
                touchlessSignInPresenceRequired = touchlessSignInPresenceRequired!!,
                touchlessSignInAvailableTime = touchlessSignInAvailableTime,
                visitor = visitor!!,
                inviteLocation = inviteLocation,
                flow = flow,
                privateNotes = privateNotes,
                userData = ArrayList(userData!!),
                additionalGuests = additionalGuests!!,
                approvalStatus = approvalStatus,
                userDocumentList = ArrayList(userDocumentList!!)
            )
        }

        @JvmStatic
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteFragment) {
            // Fields go out in the same order as RESPONSE_NAMES, with the null-capable adapters
            // writing an explicit JSON null rather than skipping the key.
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("employee")
            UserInfoAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.employee)
            writer.name("employeeInvite")
            DelegatedBookerAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.employeeInvite)
            writer.name("entry")
            SignInAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.entry)
            writer.name("entryId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.entryId)
            writer.name("entrySignedOutAt")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.entrySignedOutAt)
            writer.name("expectedArrivalTime")
            // expectedArrivalTime is written through DateAdapter.writeDate, not through the path
            // used to read it.
            DateAdapter.writeDate(writer, customScalarAdapters, value.expectedArrivalTime)
            writer.name("hostName")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.hostName)
            writer.name("preregistrationLink")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.preregistrationLink)
            writer.name("guestUpdatedAt")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.guestUpdatedAt)
            writer.name("isPresigned")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.isPresigned)
            writer.name("arrived")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.arrived)
            writer.name("touchlessSignInPresenceRequired")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.touchlessSignInPresenceRequired)
            writer.name("touchlessSignInAvailableTime")
            DateAdapter.nullable().toJson(writer, customScalarAdapters, value.touchlessSignInAvailableTime)
            writer.name("visitor")
            UserProfileAdapter.obj(false).toJson(writer, customScalarAdapters, value.visitor)
            writer.name("inviteLocation")
            SiteAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.inviteLocation)
            writer.name("flow")
            FlowAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.flow)
            writer.name("privateNotes")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.privateNotes)
            writer.name("userData")
            // The stored userData is cast to List<UserDatum3> to match the list adapter's element
            // type; userDocumentList gets the same treatment below.
            FieldValueAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.userData as List<UserDatum3>)
            writer.name("additionalGuests")
            IntAdapter.toJson(writer, customScalarAdapters, value.additionalGuests)
            writer.name("approvalStatus")
            StatusAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.approvalStatus)
            writer.name("userDocumentList")
            UserDocumentAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.userDocumentList as List<UserDocumentList>)
        }

        /**
         * 22 keys; each position is the branch number in read, so inserting or reordering a key
         * means renumbering those branches.
         */
        val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "employee", "employeeInvite", "entry", "entryId", "entrySignedOutAt", "expectedArrivalTime", "hostName", "preregistrationLink", "guestUpdatedAt", "isPresigned", "arrived", "touchlessSignInPresenceRequired", "touchlessSignInAvailableTime", "visitor", "inviteLocation", "flow", "privateNotes", "userData", "additionalGuests", "approvalStatus", "userDocumentList"))
    }
}
