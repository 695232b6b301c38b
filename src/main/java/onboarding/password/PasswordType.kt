package onboarding.password

/** What the password sign-in screen shows. */
enum class PasswordType {
    /** Nothing typed yet. */
    IDLE,

    /** Go on to the next field. */
    NEXT,

    /** A field changed; the state says whether both are valid. */
    CHANGED,
    ERROR,
    LOADING,

    /** Signed in; the screen moves on. */
    AUTHENTICATED
}
