/*
 * Restart lambda that re-runs the card's partial-day view for one captured time range, using the
 * enabled state, index and two callbacks it also captured.
 */
package app.core8

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.reservation.ReservationCallbacks
import com.mireno.app.ui.models.TimeRangeData
import kotlin.jvm.internal.Lambda

internal class TimeRangeLambda(private val timeRange: TimeRangeData,
                               private val enabled: Boolean,
                               private val index: Int,
                               private val onClick: ReservationCallbacks,
                               private val onLongClick: ReservationCallbacks,
                               private val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, n: Int) {
        // Arguments are forwarded in constructor order; the stored flags get the lowest bit set so
        // the view always re-runs, and n is ignored.
        ReservationComponentCardPartialDayView(
            this.timeRange, this.enabled, this.index,
            this.onClick, this.onLongClick, composer, updateChangedFlags(this.changedFlags or 1))
    }
}
