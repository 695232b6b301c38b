/*
 * Immutable state of the time range screen, holding the schedule type, day bounds, span,
 * confirm-button flag, greyed-out intervals and selection, made Parcelable by the Parcelize
 * plugin.
 */
package app.listeners

import android.os.Parcelable
import com.mireno.data.core.models.Interval
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class TimeRangeState(
        val type: ScheduleType,
        val startOfDay: Date,
        val endOfDay: Date,
        val startNow: Boolean,
        val span: Int,
        val disableConfirmButton: Boolean,
        val greyedOutIntervals: List<Interval>,
        val selectedInterval: Interval
): Parcelable
