/*
 * Debug menu intent carrying the JWT field's footer text as typed.
 */
package app.debugmenu

data class JwtInputIntent(
    val input: String
) : DebugMenuIntent()
