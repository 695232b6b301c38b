package app.callbacks

import app.card.AvailableRoom

/** What the rooms screen does when the room at [position] of [rooms] is tapped. */
fun interface RoomScreenLambda {
    operator fun invoke(position: Int, rooms: List<AvailableRoom>)
}
