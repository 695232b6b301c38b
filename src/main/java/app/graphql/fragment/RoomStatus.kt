/*
 * Room status at a given Date; currentCalendarEventId is untyped and may be null, and toString
 * prints it as Status.
 */
package app.graphql.fragment

import app.schema.RoomStatusEnum
import java.util.Date

data class RoomStatus(
    val currentCalendarEventId: Any?,
    val status: RoomStatusEnum,
    val time: Date
) {
    override fun toString(): String =
        "Status(currentCalendarEventId=$currentCalendarEventId, status=$status, time=$time)"
}
