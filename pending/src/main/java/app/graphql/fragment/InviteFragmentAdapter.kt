package app.graphql.fragment

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.date.DateAdapter
import app.navigation.ComposeHelpers
import di.ListUtils
import java.util.Date

abstract class InviteFragmentAdapter : Adapter<InviteFragment> {

    companion object {

        /**
         * Each index from U is a position in RESPONSE_NAMES, from 0 to 21, and anything else ends
         * the loop. A key seen twice keeps the last value read.
         */
        @JvmStatic
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InviteFragment {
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
            var flow: Flow? = null
            var privateNotes: String? = null
            var userData: List<FieldValue?>? = null
            var additionalGuests: Int? = null
            var approvalStatus: ApprovalStatus? = null
            var userDocumentList: List<UserDocument?>? = null
            while (true) {
                when (reader.U(RESPONSE_NAMES)) {
                    0 -> id = Adapters.a.a(reader, customScalarAdapters)
                    // Fields wrapped in Adapters.b stay nullable in the result. visitor, at index
                    // 14, is not wrapped and is required.
                    1 -> employee = Adapters.b(Adapters.c(UserInfoAdapter, false)).a(reader, customScalarAdapters)
                    2 -> employeeInvite = Adapters.b(Adapters.c(DelegatedBookerAdapter, false)).a(reader, customScalarAdapters)
                    3 -> entry = Adapters.b(Adapters.c(SignInAdapter, false)).a(reader, customScalarAdapters)
                    4 -> entryId = Adapters.i.a(reader, customScalarAdapters)
                    5 -> entrySignedOutAt = Adapters.b(DateAdapter).a(reader, customScalarAdapters)
                    // Unlike the other dates, this one is built from
                    // ComposeHelpers.readEpochMillis, so the value is taken as milliseconds since
                    // the epoch. For example, 1500 becomes 1.5 seconds after it.
                    6 -> expectedArrivalTime = Date(ComposeHelpers.readEpochMillis(reader))
                    7 -> hostName = Adapters.i.a(reader, customScalarAdapters)
                    8 -> preregistrationLink = Adapters.i.a(reader, customScalarAdapters)
                    9 -> guestUpdatedAt = Adapters.b(DateAdapter).a(reader, customScalarAdapters)
                    10 -> isPresigned = Adapters.f.a(reader, customScalarAdapters)
                    11 -> arrived = Adapters.f.a(reader, customScalarAdapters)
                    12 -> touchlessSignInPresenceRequired = Adapters.f.a(reader, customScalarAdapters)
                    13 -> touchlessSignInAvailableTime = Adapters.b(DateAdapter).a(reader, customScalarAdapters)
                    14 -> visitor = Adapters.c(UserProfileAdapter, false).a(reader, customScalarAdapters)
                    15 -> inviteLocation = Adapters.b(Adapters.c(SiteAdapter, false)).a(reader, customScalarAdapters)
                    16 -> flow = Adapters.b(Adapters.c(FlowAdapter, false)).a(reader, customScalarAdapters)
                    17 -> privateNotes = Adapters.i.a(reader, customScalarAdapters)
                    // The list itself is required but its elements are nullable. userDocumentList
                    // follows the same rule.
                    18 -> userData = Adapters.a(Adapters.c(FieldValueAdapter, false)).c(reader, customScalarAdapters)
                    19 -> additionalGuests = Adapters.b.a(reader, customScalarAdapters)
                    20 -> approvalStatus = Adapters.b(Adapters.c(StatusAdapter2, false)).a(reader, customScalarAdapters)
                    21 -> userDocumentList = Adapters.a(Adapters.c(UserDocumentAdapter, false)).c(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Nine fields throw if absent: id, expectedArrivalTime, isPresigned, arrived,
            // touchlessSignInPresenceRequired, visitor, userData, additionalGuests and
            // userDocumentList.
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
                userData = userData!!,
                additionalGuests = additionalGuests!!,
                approvalStatus = approvalStatus,
                userDocumentList = userDocumentList!!
            )
        }

        /**
         * Writes every key in RESPONSE_NAMES order, including the nullable ones, so the output
         * always carries all 22 names.
         */
        @JvmStatic
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InviteFragment) {
            writer.y("id")
            Adapters.a.b(writer, customScalarAdapters, value.id)
            writer.y("employee")
            Adapters.b(Adapters.c(UserInfoAdapter, false)).b(writer, customScalarAdapters, value.employee)
            writer.y("employeeInvite")
            Adapters.b(Adapters.c(DelegatedBookerAdapter, false)).b(writer, customScalarAdapters, value.employeeInvite)
            writer.y("entry")
            Adapters.b(Adapters.c(SignInAdapter, false)).b(writer, customScalarAdapters, value.entry)
            writer.y("entryId")
            Adapters.i.b(writer, customScalarAdapters, value.entryId)
            writer.y("entrySignedOutAt")
            Adapters.b(DateAdapter).b(writer, customScalarAdapters, value.entrySignedOutAt)
            writer.y("expectedArrivalTime")
            // Written through DateAdapter.writeDate while read uses
            // ComposeHelpers.readEpochMillis. Both sides must keep one format for a value to
            // survive a write and read.
            DateAdapter.writeDate(writer, customScalarAdapters, value.expectedArrivalTime)
            writer.y("hostName")
            Adapters.i.b(writer, customScalarAdapters, value.hostName)
            writer.y("preregistrationLink")
            Adapters.i.b(writer, customScalarAdapters, value.preregistrationLink)
            writer.y("guestUpdatedAt")
            Adapters.b(DateAdapter).b(writer, customScalarAdapters, value.guestUpdatedAt)
            writer.y("isPresigned")
            Adapters.f.b(writer, customScalarAdapters, value.isPresigned)
            writer.y("arrived")
            Adapters.f.b(writer, customScalarAdapters, value.arrived)
            writer.y("touchlessSignInPresenceRequired")
            Adapters.f.b(writer, customScalarAdapters, value.touchlessSignInPresenceRequired)
            writer.y("touchlessSignInAvailableTime")
            Adapters.b(DateAdapter).b(writer, customScalarAdapters, value.touchlessSignInAvailableTime)
            writer.y("visitor")
            Adapters.c(UserProfileAdapter, false).b(writer, customScalarAdapters, value.visitor)
            writer.y("inviteLocation")
            Adapters.b(Adapters.c(SiteAdapter, false)).b(writer, customScalarAdapters, value.inviteLocation)
            writer.y("flow")
            Adapters.b(Adapters.c(FlowAdapter, false)).b(writer, customScalarAdapters, value.flow)
            writer.y("privateNotes")
            Adapters.i.b(writer, customScalarAdapters, value.privateNotes)
            writer.y("userData")
            Adapters.a(Adapters.c(FieldValueAdapter, false)).e(writer, customScalarAdapters, value.userData)
            writer.y("additionalGuests")
            Adapters.b.b(writer, customScalarAdapters, value.additionalGuests)
            writer.y("approvalStatus")
            Adapters.b(Adapters.c(StatusAdapter2, false)).b(writer, customScalarAdapters, value.approvalStatus)
            writer.y("userDocumentList")
            Adapters.a(Adapters.c(UserDocumentAdapter, false)).e(writer, customScalarAdapters, value.userDocumentList)
        }

        /**
         * Order fixes the read indices: 6 is expectedArrivalTime and 21 is userDocumentList. Add
         * names only at the end, or renumber every branch.
         */
        val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "employee", "employeeInvite", "entry", "entryId", "entrySignedOutAt", "expectedArrivalTime", "hostName", "preregistrationLink", "guestUpdatedAt", "isPresigned", "arrived", "touchlessSignInPresenceRequired", "touchlessSignInAvailableTime", "visitor", "inviteLocation", "flow", "privateNotes", "userData", "additionalGuests", "approvalStatus", "userDocumentList"))
    }
}
