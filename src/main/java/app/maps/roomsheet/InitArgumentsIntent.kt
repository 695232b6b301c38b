/*
 * Carries the floor, interval and room that the room sheet starts from.
 */
package app.maps.roomsheet

import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.Floor
import com.mireno.data.legacy.models.Room

data class InitArgumentsIntent(
    val floor: Floor,
    val interval: Interval,
    val room: Room
) : RoomSheetAction()
