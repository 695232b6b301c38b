package app.profile

/** What the profile screen last did. */
enum class ProfileType {
    BASE,
    SETTING_CANCEL_AUTO_SIGN_IN,
    ERROR,

    /** The account name was tapped: the signed-in accounts are offered to switch, add or manage. */
    SELECT_ACCOUNT,
}
