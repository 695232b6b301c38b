package app.profile.userinfo

/**
 * Event carrying the phone number, with country code, for the view model to check.
 */
data class CheckPhoneNumberIntent(val phoneNumber: String) : UserInfoEvent()
