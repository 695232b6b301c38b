package app.core8

import android.content.Context
import app.reservation.ReservationCallbacks
import com.mireno.app.ui.models.TimeRangeData
import com.mireno.app.ui.views.timerange.TimeRangeView

/**
 * The reservation card's time range row: shows [TimeRangeData]'s picked range, and a tap hands the view to
 * [timeRangeDialogClicked], which opens the picker.
 */
class ReservationCardTimeRangeView(
    context: Context,
    timeRangeData: TimeRangeData?,
) : TimeRangeView(context, null) {

    var timeRangeDialogClicked: ReservationCallbacks? = null

    init {
        timeRangeData?.let { setTimeRangeData(it) }
        setOnClickListener { timeRangeDialogClicked?.invoke(this) }
    }
}
