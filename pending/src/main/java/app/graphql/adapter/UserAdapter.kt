package app.graphql.adapter

import D.Adapter
import D.Adapters
import D.CustomScalarAdapters
import H.JsonReader
import H.JsonWriter
import app.graphql.Employee3
import app.graphql.Image
import app.graphql.MeProfile
import app.graphql.Organization
import app.schema.PrivacyPolicyAcceptance
import app.schema.adapter.PrivacyPolicyAcceptanceAdapter
import di.ListUtils

public object UserAdapter : Adapter<MeProfile> {
    /**
     * This list holds fifteen names, indices 0 to 14, and the when branches in fromJson use these
     * positions. A new field is appended here and given the next branch number.
     */
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "name", "email", "phoneNumber", "passportOwnLocations", "pushNotificationEnabled", "hideFromEmployeeSchedule", "invitesPushEnabled", "companyName", "image", "employee", "organization", "privacyPolicyAcceptance", "autoSignInPushEnabled", "intercomIdentityHash"))

    /**
     * Six fields are required: id and the flags passportOwnLocations, pushNotificationEnabled,
     * hideFromEmployeeSchedule, invitesPushEnabled and autoSignInPushEnabled. If any of them is
     * missing, building the profile throws NullPointerException. The optional strings and nested
     * objects stay null when absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeProfile {
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var passportOwnLocations: Boolean? = null
        var pushNotificationEnabled: Boolean? = null
        var hideFromEmployeeSchedule: Boolean? = null
        var invitesPushEnabled: Boolean? = null
        var companyName: String? = null
        var image: Image? = null
        var employee: Employee3? = null
        var organization: Organization? = null
        var privacyPolicyAcceptance: PrivacyPolicyAcceptance? = null
        var autoSignInPushEnabled: Boolean? = null
        var intercomIdentityHash: String? = null
        while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> id = Adapters.a.a(reader, customScalarAdapters) as String?
                1 -> name = Adapters.i.a(reader, customScalarAdapters) as String?
                2 -> email = Adapters.i.a(reader, customScalarAdapters) as String?
                3 -> phoneNumber = Adapters.i.a(reader, customScalarAdapters) as String?
                4 -> passportOwnLocations = Adapters.f.a(reader, customScalarAdapters)
                5 -> pushNotificationEnabled = Adapters.f.a(reader, customScalarAdapters)
                6 -> hideFromEmployeeSchedule = Adapters.f.a(reader, customScalarAdapters)
                7 -> invitesPushEnabled = Adapters.f.a(reader, customScalarAdapters)
                8 -> companyName = Adapters.i.a(reader, customScalarAdapters) as String?
                9 -> image = Adapters.b(Adapters.c(UriAdapter, false)).a(reader, customScalarAdapters)
                10 -> employee = Adapters.b(Adapters.c(IdDefaultLocationAdapter, false)).a(reader, customScalarAdapters)
                11 -> organization = Adapters.b(Adapters.c(IdNameRoleAdapter, false)).a(reader, customScalarAdapters)
                12 -> privacyPolicyAcceptance = Adapters.b(PrivacyPolicyAcceptanceAdapter.INSTANCE).a(reader, customScalarAdapters)
                // autoSignInPushEnabled comes at index 13, after the nested objects, but it is
                // required like the earlier flags.
                13 -> autoSignInPushEnabled = Adapters.f.a(reader, customScalarAdapters)
                14 -> intercomIdentityHash = Adapters.i.a(reader, customScalarAdapters) as String?
                else -> return MeProfile(
                    id = id!!,
                    name = name,
                    email = email,
                    phoneNumber = phoneNumber,
                    passportOwnLocations = passportOwnLocations!!,
                    pushNotificationEnabled = pushNotificationEnabled!!,
                    hideFromEmployeeSchedule = hideFromEmployeeSchedule!!,
                    invitesPushEnabled = invitesPushEnabled!!,
                    companyName = companyName,
                    image = image,
                    employee = employee,
                    organization = organization,
                    privacyPolicyAcceptance = privacyPolicyAcceptance,
                    autoSignInPushEnabled = autoSignInPushEnabled!!,
                    intercomIdentityHash = intercomIdentityHash
                )
            }
        }
    }

    /**
     * Every field is written, optional ones included, in the same order as RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeProfile) {
        writer.y("id")
        Adapters.a.b(writer, customScalarAdapters, value.id)
        writer.y("name")
        Adapters.i.b(writer, customScalarAdapters, value.name)
        writer.y("email")
        Adapters.i.b(writer, customScalarAdapters, value.email)
        writer.y("phoneNumber")
        Adapters.i.b(writer, customScalarAdapters, value.phoneNumber)
        writer.y("passportOwnLocations")
        Adapters.f.b(writer, customScalarAdapters, value.passportOwnLocations)
        writer.y("pushNotificationEnabled")
        Adapters.f.b(writer, customScalarAdapters, value.pushNotificationEnabled)
        writer.y("hideFromEmployeeSchedule")
        Adapters.f.b(writer, customScalarAdapters, value.hideFromEmployeeSchedule)
        writer.y("invitesPushEnabled")
        Adapters.f.b(writer, customScalarAdapters, value.invitesPushEnabled)
        writer.y("companyName")
        Adapters.i.b(writer, customScalarAdapters, value.companyName)
        writer.y("image")
        Adapters.b(Adapters.c(UriAdapter, false)).b(writer, customScalarAdapters, value.image)
        writer.y("employee")
        Adapters.b(Adapters.c(IdDefaultLocationAdapter, false)).b(writer, customScalarAdapters, value.employee)
        writer.y("organization")
        Adapters.b(Adapters.c(IdNameRoleAdapter, false)).b(writer, customScalarAdapters, value.organization)
        writer.y("privacyPolicyAcceptance")
        Adapters.b(PrivacyPolicyAcceptanceAdapter.INSTANCE).b(writer, customScalarAdapters, value.privacyPolicyAcceptance)
        writer.y("autoSignInPushEnabled")
        Adapters.f.b(writer, customScalarAdapters, value.autoSignInPushEnabled)
        writer.y("intercomIdentityHash")
        Adapters.i.b(writer, customScalarAdapters, value.intercomIdentityHash)
    }

}
