package app.user.model

/**
 * The id of the user's own visitor profile. The user data the app loads (MeQuery, MeMapper)
 * carries no visitor profile, so no signed-in user has one.
 */
val EnvoyUser.visitorProfileId: String?
    get() = null
