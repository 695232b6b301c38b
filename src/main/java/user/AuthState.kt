package user

/** Where the refresh of the signed-in account's access token stands (LifeCycleState.state). */
enum class AuthState {
    /** No refresh has run yet. */
    BASE,
    REFRESHING,
    RETRY,
    SUCCESS,
    FAILURE,
    /** The refresh token was refused and the user was signed out. */
    SIGNED_OUT,
}
