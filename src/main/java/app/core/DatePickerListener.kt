/*
 * Connects the date dialog to DateSelectionListener. With time enabled, it opens a time picker
 * that finishes the selection. Otherwise it writes the chosen date into the shared Calendar and
 * reports it at once.
 */
package app.core

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.DatePicker
import app.base.BaseTrackedActivity
import com.mireno.app.R
import java.util.Calendar

class DatePickerListener(private val showTimePicker: Boolean, private val activity: BaseTrackedActivity, private val hour: Int, private val minute: Int, private val calendar: Calendar, private val callback: DateSelectionListener) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        if (showTimePicker) {
            val timePickerDialog = TimePickerDialog(activity, R.style.DialogAnimation, TimeSetListener(calendar, year, month, dayOfMonth, callback), hour, minute, false)
            timePickerDialog.show()
        } else {
            // Only year, month and day change here, so the calendar keeps its earlier time-of-day
            // fields; hour and minute only seed the time picker.
            calendar.set(year, month, dayOfMonth)
            val date = calendar.time
            callback.onDateSelected(date)
        }
    }
}
