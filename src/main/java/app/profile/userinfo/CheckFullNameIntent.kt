package app.profile.userinfo

/**
 * Event carrying typed full-name text to the view model for checking.
 */
data class CheckFullNameIntent(val fullName: String) : UserInfoEvent()
