package app.profile.userinfo

/**
 * Event carrying the starting full name, phone number and request key, each nullable.
 */
data class InitArgumentsIntent(
    val fullName: String?,
    val phoneNumber: String?,
    val requestKey: Int?
) : UserInfoEvent()
