/*
 * An intent that pairs an index with the room list it indexes into. As a data class, its equality
 * compares both.
 */
package app.room

import app.card.AvailableRoom

data class RoomClickIntent(
    val index: Int,
    val rooms: List<AvailableRoom>,
) : RoomIntent()
