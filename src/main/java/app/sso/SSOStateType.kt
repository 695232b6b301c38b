package app.sso

/**
 * What the SSO sign-in screen shows: nothing yet, the move on once the user is signed in, or an
 * error.
 */
enum class SSOStateType {
    BASE,
    NAVIGATION,
    ERROR
}
