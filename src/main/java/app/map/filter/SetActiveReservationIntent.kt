/*
 * Intent that sets the active reservation id, which may be null.
 */
package app.map.filter

data class SetActiveReservationIntent(val activeReservationId: String?): MapFilterIntent()
