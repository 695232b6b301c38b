/*
 * Parcelable snapshot of the attendance component: the event type, the loaded weekly attendance
 * value, the queried date range, the destination and any error.
 */
package app.attendance

import android.os.Parcelable
import app.card.StateError
import app.schedule.state.InviteSource
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class AttendanceComponentState(
    val type: AttendanceEventType,
    val attendanceValue: Double?,
    val startDate: Date?,
    val endDate: Date?,
    val destination: InviteSource,
    val error: StateError?
) : Parcelable
