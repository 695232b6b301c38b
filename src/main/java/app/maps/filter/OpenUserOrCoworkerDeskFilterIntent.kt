/*
 * Toolbar intent for opening the user or coworker desk filter; employeeName may be null.
 */
package app.maps.filter

public data class OpenUserOrCoworkerDeskFilterIntent(val employeeName: String?) : MapToolbarIntent()
