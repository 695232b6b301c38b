package login

/** How the user signed in; its name goes to the session's analytics as the login method. */
enum class LoginMethod {
    PASSWORD,
    MAGIC_LINK,
    QR,
    SSO,

    /** The debug menu's sign-in with a scanned or typed token. */
    DEBUG_JWT
}
