package app.profile.userinfo

/**
 * What the change-user-info screen shows: the form, an error dialog, the form set up for what is
 * edited (INITIALIZED), done (the screen closes), or the update on its way (LOADING).
 * [ChangeUserInfoHandler] renders by ordinal: ERROR is 1 and INITIALIZED 2.
 */
enum class ChangeUserInfoType {
    BASE,
    ERROR,
    INITIALIZED,
    COMPLETE,
    LOADING
}
