package checkin

/**
 * Why an automatic check-in did not happen; EnvoySignInService keeps it with the attempt in the
 * check-in attempts log.
 */
enum class AutoCheckInExcuse {
    /** A user is signed in but the device has no account for them. */
    MISSING_ACCOUNT,
    /** Neither a geofence location nor an active office location is known. */
    NO_ACTIVE_LOCATION,
    /** The expired access token could not be refreshed. */
    TOKEN_REFRESH_FAILED,
    /** The server did not record the geofence event. */
    GEOFENCE_EVENT_FAILED,
    /** The user could not be loaded after the check-in. */
    SIGN_IN_FAILED,
}
