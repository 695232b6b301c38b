package environment

/** How far the session has come: nothing yet, a sign-in or user load running, or a user signed in. */
enum class LifeCycleStage {
    BASE,
    AUTHENTICATING,
    SIGNED_IN,
}
