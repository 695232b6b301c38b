/*
 * Holds room meeting settings: an enabled flag plus booking and check-in setting groups.
 */
package app.graphql

data class RoomMeetings(
    val enabled: Boolean,
    val booking: Booking1Setting,
    val checkingIn: CheckingIn1Setting,
)
