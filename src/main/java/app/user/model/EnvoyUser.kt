/*
 * An immutable record of a user's profile, company, default location, push and privacy settings,
 * with nullable company fields for users who have no company.
 */
package app.user.model

import android.net.Uri

data class EnvoyUser(
    val id: String,
    val employeeId: Int?,
    val fullName: String,
    val email: String,
    val companyId: String?,
    val companyName: String?,
    val phoneNumber: String?,
    val defaultLocationName: String?,
    val defaultLocationId: String?,
    val passportOwnLocations: Boolean,
    val hideFromEmployeeSchedule: Boolean,
    val avatarUrl: String?,
    val cachedAvatarUri: Uri?,
    val organizationRole: Role?,
    val isInvitePushEnabled: Boolean,
    val isHostPushEnabled: Boolean,
    val autoSignInPushEnabled: Boolean,
    val acceptedPrivacyPolicy: PrivacyPolicyStatus,
    val intercomIdentityHash: String?
) {
    /**
     * Only companyId is checked, so a null companyId counts as no company even when companyName is
     * set.
     */
    val hasNoCompany: Boolean get() = companyId == null
}
