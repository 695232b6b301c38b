package app.profile.userinfo

/** What the change-user-info screen shows: the form, an error dialog, or done (the screen closes). */
enum class ChangeUserInfoType {
    BASE,
    ERROR,
    COMPLETE
}
