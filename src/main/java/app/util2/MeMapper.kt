package app.util2

import app.graphql.MeProfile
import app.user.model.EnvoyUser
import app.user.model.PrivacyPolicyStatus
import app.user.model.Role

/** Maps the Me query's profile to the signed-in user the app keeps. */
object MeMapper {

    /**
     * The organization is the user's company; the employee record gives the default location.
     * Host notifications follow pushNotificationEnabled. The avatar is not cached yet.
     */
    fun map(me: MeProfile): EnvoyUser = EnvoyUser(
        id = me.id,
        employeeId = me.employee?.id,
        fullName = me.name.orEmpty(),
        email = me.email.orEmpty(),
        companyId = me.organization?.id,
        companyName = me.companyName ?: me.organization?.name,
        phoneNumber = me.phoneNumber,
        defaultLocationName = me.employee?.defaultLocation?.name,
        defaultLocationId = me.employee?.defaultLocation?.id,
        passportOwnLocations = me.passportOwnLocations,
        hideFromEmployeeSchedule = me.hideFromEmployeeSchedule,
        avatarUrl = me.image?.uri,
        cachedAvatarUri = null,
        organizationRole = me.organization?.role?.let { Role(it.name) },
        isInvitePushEnabled = me.invitesPushEnabled,
        isHostPushEnabled = me.pushNotificationEnabled,
        autoSignInPushEnabled = me.autoSignInPushEnabled,
        acceptedPrivacyPolicy = me.privacyPolicyAcceptance ?: PrivacyPolicyStatus.UNKNOWN__,
        intercomIdentityHash = me.intercomIdentityHash,
    )
}
