/*
 * Holds a user profile as the server returns it: identity and contact details, notification and
 * privacy flags, and linked image, employee and organization objects.
 */
package app.graphql

import app.user.model.PrivacyPolicyStatus

/**
 * Only id and the five Boolean flags are non-null, and every other field may be null.
 */
data class MeProfile(
    val id: String,
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
    val passportOwnLocations: Boolean,
    val pushNotificationEnabled: Boolean,
    val hideFromEmployeeSchedule: Boolean,
    val invitesPushEnabled: Boolean,
    val companyName: String?,
    val image: Image3?,
    val employee: Employee3?,
    val organization: Organization?,
    val privacyPolicyAcceptance: PrivacyPolicyStatus?,
    val autoSignInPushEnabled: Boolean,
    val intercomIdentityHash: String?
) {
    /**
     * Prints all fields under the label Me, including email, phone number and
     * intercomIdentityHash.
     */
    override fun toString(): String =
        "Me(id=$id, name=$name, email=$email, phoneNumber=$phoneNumber, passportOwnLocations=$passportOwnLocations, pushNotificationEnabled=$pushNotificationEnabled, hideFromEmployeeSchedule=$hideFromEmployeeSchedule, invitesPushEnabled=$invitesPushEnabled, companyName=$companyName, image=$image, employee=$employee, organization=$organization, privacyPolicyAcceptance=$privacyPolicyAcceptance, autoSignInPushEnabled=$autoSignInPushEnabled, intercomIdentityHash=$intercomIdentityHash)"
}
