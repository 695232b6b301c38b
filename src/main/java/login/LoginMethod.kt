package login

/** How the user signed in; its name goes to the session's analytics as the login method. */
enum class LoginMethod {
    PASSWORD,
    MAGIC_LINK,
    QR,
    SSO
}
