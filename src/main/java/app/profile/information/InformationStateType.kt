package app.profile.information

/**
 * What the profile information screen shows.
 */
enum class InformationStateType {
    BASE,
    PROFILE_PICTURE_UPDATED,
    NAVIGATION,
    ERROR
}
