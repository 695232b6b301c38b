/*
 * Connects MaterialCalendarView callbacks to the view models. Selecting a day sends a
 * CalendarDateSelectedIntent to scheduling and sets the activity result to OK. Changing the month
 * sends a CalendarMonthSelectedIntent to the calendar component view model.
 */
package app.calendar.state

import android.app.Activity
import android.content.Intent
import app.core4.DateHelpers
import components.CalendarComponentHelper
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import scheduling.CalendarDateSelectedIntent

class CalendarDayListener(private val holder: CalendarComponentHelper) : OnDateSelectedListener,
    OnMonthChangedListener {

    override fun onDateSelected(view: MaterialCalendarView, day: CalendarDay, isSelected: Boolean) {
        // Deselection callbacks do nothing.
        if (isSelected) {
            // The selected day is cut to the start of the day before it is sent. Month changes
            // pass day.date through unchanged.
            val date = DateHelpers.startOfDay(day.date)
            val schedulingViewModel = holder.schedulingViewModel
            // The chosen time range is only passed on when it is enabled and the all-day switch is off.
            val selectedInterval =
                if (schedulingViewModel.isCalendarLoaded()
                    && holder.viewModel.featureConfigManager.isTimeRangeEnabled()
                    && !holder.binding.timeRangeLayout.allDaySwitch.isChecked
                ) {
                    holder.binding.timeRangeLayout.timeRangeView.selectedInterval
                } else {
                    null
                }
            schedulingViewModel.submitInvite(CalendarDateSelectedIntent(selectedInterval, date))
            // Called on every selection, with an empty Intent that carries no extras.
            holder.activity.setResult(Activity.RESULT_OK, Intent())
        }
    }

    override fun onMonthChanged(view: MaterialCalendarView, day: CalendarDay) {
        val date = day.date
        holder.viewModel.handleEvent(CalendarMonthSelectedIntent(date))
    }
}
