package app.reservation

import com.mireno.app.ui.views.timerange.TimeRangeView

/**
 * What the planner's reservation card calls back with: a button or the partial-day switch sends its
 * [ReservationUpdateType] (POSITIVE_BUTTON, NEGATIVE_BUTTON, IS_ACTIVE) and its value (the card model, or the
 * switch's new checked state); the card's time range row sends itself when tapped.
 */
fun interface ReservationCallbacks {
    fun invoke(type: ReservationUpdateType, value: Any?)

    /** The card's time range row was tapped; [view] holds the day's bounds and the picked range. */
    fun invoke(view: TimeRangeView) = Unit
}
