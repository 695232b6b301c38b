package app.profile.userinfo

/**
 * Event carrying the full name and phone number to submit; either may be null.
 */
data class UpdateUserInfoIntent(
    val fullName: String?,
    val phoneNumber: String?
) : UserInfoEvent()
