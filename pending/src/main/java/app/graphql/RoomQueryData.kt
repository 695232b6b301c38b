package app.graphql

import app.api.Data2

data class RoomQueryData(
  val room: RoomSnapshot
) : Data2 {
    /**
     * Prints "Data" rather than RoomQueryData. room is non-nullable.
     */
    override fun toString(): String = "Data(room=${room})"
}
