package app.debugmenu

/**
 * Intent sent on submit, carrying the JWT field's footer text.
 */
data class JwtSubmittedIntent(
    val input: String
) : DebugMenuIntent()
