/*
 * Holds a location id and its rooms check-in window, stored as an Int.
 */
package app.graphql

data class Location9(
    val id: String,
    val roomsCheckInWindow: Int,
) {
    override fun toString(): String = "Location(id=$id, roomsCheckInWindow=$roomsCheckInWindow)"
}
