package account

/** What started a sign-in: the automatic (geofence) sign-in service. */
enum class SignInSource {
    AUTOMATIC,
}
