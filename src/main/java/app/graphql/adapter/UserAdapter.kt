/*
 * Converts a MeProfile to and from a JSON object of fifteen fields. These are an id, five optional
 * strings, five required booleans, three optional nested objects handled by UriAdapter,
 * IdDefaultLocationAdapter and IdNameRoleAdapter, and an optional status handled by
 * PrivacyPolicyAcceptanceAdapter. Reading keeps one nullable local per field, fills them in
 * whatever order the fields arrive, and builds the profile once no listed field remains. Writing
 * emits all fifteen names in the RESPONSE_NAMES order, with nulls written as JSON null.
 */
package app.graphql.adapter

import app.graphql.Employee3
import app.graphql.Image3
import app.graphql.MeProfile
import app.graphql.Organization
import app.user.model.PrivacyPolicyStatus
import app.schema.adapter.PrivacyPolicyAcceptanceAdapter
import app.collections.ListUtils
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object UserAdapter : Adapter<MeProfile> {
    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order. Inserting a name shifts every later index.
     */
    val RESPONSE_NAMES = ListUtils.listOf(arrayOf("id", "name", "email", "phoneNumber", "passportOwnLocations", "pushNotificationEnabled", "hideFromEmployeeSchedule", "invitesPushEnabled", "companyName", "image", "employee", "organization", "privacyPolicyAcceptance", "autoSignInPushEnabled", "intercomIdentityHash"))

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MeProfile {
        // Each local starts null, so after the loop null means the field was absent or, for the
        // optional ones, explicitly null.
        var id: String? = null
        var name: String? = null
        var email: String? = null
        var phoneNumber: String? = null
        var passportOwnLocations: Boolean? = null
        var pushNotificationEnabled: Boolean? = null
        var hideFromEmployeeSchedule: Boolean? = null
        var invitesPushEnabled: Boolean? = null
        var companyName: String? = null
        var image: Image3? = null
        var employee: Employee3? = null
        var organization: Organization? = null
        var privacyPolicyAcceptance: PrivacyPolicyStatus? = null
        var autoSignInPushEnabled: Boolean? = null
        var intercomIdentityHash: String? = null
        while (true) {
            // When selectName returns -1, the else branch returns the profile. A missing id or any
            // missing boolean throws at its !!, while the other fields may stay null.
            when (reader.selectName(RESPONSE_NAMES)) {
                // id uses StringAdapter, which does not accept JSON null, while the other string
                // fields use NullableStringAdapter and accept it.
                0 -> id = StringAdapter.fromJson(reader, customScalarAdapters) as String?
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                3 -> phoneNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                4 -> passportOwnLocations = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The boolean fields use the non-null BooleanAdapter, so a JSON null in any of
                // them fails while reading rather than becoming false.
                5 -> pushNotificationEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                6 -> hideFromEmployeeSchedule = BooleanAdapter.fromJson(reader, customScalarAdapters)
                7 -> invitesPushEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
                9 -> image = UriAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // nullable() checks for JSON null before the object wrapper, so a null image,
                // employee or organization becomes null instead of starting an object read.
                10 -> employee = IdDefaultLocationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                11 -> organization = IdNameRoleAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                // PrivacyPolicyAcceptanceAdapter is reached through its INSTANCE field and wrapped
                // the same way, so a null status stays null.
                12 -> privacyPolicyAcceptance = PrivacyPolicyAcceptanceAdapter.INSTANCE.nullable().fromJson(reader, customScalarAdapters)
                13 -> autoSignInPushEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
                14 -> intercomIdentityHash = NullableStringAdapter.fromJson(reader, customScalarAdapters) as String?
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
     * The names are written as literals rather than taken from RESPONSE_NAMES, so a renamed field
     * must be changed in both places.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MeProfile) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
        writer.name("phoneNumber")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.phoneNumber)
        writer.name("passportOwnLocations")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.passportOwnLocations)
        writer.name("pushNotificationEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.pushNotificationEnabled)
        writer.name("hideFromEmployeeSchedule")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hideFromEmployeeSchedule)
        writer.name("invitesPushEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.invitesPushEnabled)
        writer.name("companyName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
        writer.name("image")
        // Null nested values reach the nullable() wrapper, which writes JSON null instead of
        // calling the object adapter.
        UriAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.image)
        writer.name("employee")
        IdDefaultLocationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.employee)
        writer.name("organization")
        IdNameRoleAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.organization)
        writer.name("privacyPolicyAcceptance")
        PrivacyPolicyAcceptanceAdapter.INSTANCE.nullable().toJson(writer, customScalarAdapters, value.privacyPolicyAcceptance)
        writer.name("autoSignInPushEnabled")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.autoSignInPushEnabled)
        writer.name("intercomIdentityHash")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.intercomIdentityHash)
    }

}
