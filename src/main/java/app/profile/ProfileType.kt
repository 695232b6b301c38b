package app.profile

/** What the profile screen last did. */
enum class ProfileType {
    BASE,
    SETTING_CANCEL_AUTO_SIGN_IN,
    ERROR,
}
