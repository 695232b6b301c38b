/*
 * Carries the chosen filter mode and minutes for a room booking.
 */
package app.maps.roomsheet

data class BookRoomIntent(
    val filterMode: String?,
    val timeInMinutes: Int
) : RoomSheetAction()
