package app.desk.sheet

import com.mireno.data.core.models.Interval

/**
 * Sets a booking interval
 *
 * @property interval the interval that should be applied
 */
data class SetBookingIntervalIntent(val interval: Interval) : DeskIntent()
