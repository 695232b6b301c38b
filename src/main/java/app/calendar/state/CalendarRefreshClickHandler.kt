/*
 * Retry action for a failed load. A click calls loadCalendar again with the exact arguments of
 * that load and ignores the clicked view.
 */
package app.calendar.state

import android.view.View
import com.mireno.app.ui.screens.schedule.fragments.scheduling.components.calendar.CalendarComponentViewModel
import java.util.Date

internal class CalendarRefreshClickHandler(
    private val model: CalendarComponentViewModel,
    private val startDate: Date?,
    private val endDate: Date?,
    private val isFullScreenLoading: Boolean,
    private val isForceRefresh: Boolean
) : (View) -> Unit {
    override fun invoke(view: View) {
        model.loadCalendar(startDate, endDate, isFullScreenLoading, isForceRefresh)
    }
}
