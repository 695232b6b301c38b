package app.listeners

import com.mireno.data.core.models.Interval

/**
 * The time range picker's state after this intent: [InitIntent] sets the whole configuration, a
 * [ChangeTimePickerIntent] selects the new range, [ConfirmTimeRangeIntent] confirms it. The confirm button stays disabled while the
 * selection overlaps one of the greyed-out (taken) ranges. Other intents leave the state as it is.
 */
fun ClearSearchIntent.reduce(state: TimeRangeState?): TimeRangeState? = when (this) {
    is InitIntent -> TimeRangeState(
        type = ScheduleType.BASE,
        startOfDay = startOfDay,
        endOfDay = endOfDay,
        startNow = startNow,
        span = span,
        disableConfirmButton = selectedInterval.overlapsAny(greyedOutIntervals),
        greyedOutIntervals = greyedOutIntervals,
        selectedInterval = selectedInterval
    )
    is ChangeTimePickerIntent -> state?.copy(
        selectedInterval = interval,
        disableConfirmButton = interval.overlapsAny(state.greyedOutIntervals)
    )
    is ConfirmTimeRangeIntent -> state?.copy(type = ScheduleType.CONFIRM)
    else -> state
}

/** True when this range shares time with any of [others] (touching ends do not count). */
private fun Interval.overlapsAny(others: List<Interval>): Boolean =
    others.any { start < it.endInclusive && it.start < endInclusive }
