/*
 * Debug menu intent holding a jwt string; equality compares that string.
 */
package app.debugmenu

data class JwtScanResultIntent(
    val jwt: String
) : DebugMenuIntent()
