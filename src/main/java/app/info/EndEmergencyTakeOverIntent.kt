/*
 * Info-screen event that carries the id of the takeover to end.
 */
package app.info

internal data class EndEmergencyTakeOverIntent(
    val id: String
) : InfoEvent()
