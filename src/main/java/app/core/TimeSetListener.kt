/*
 * Second step of date-and-time picking: it merges the chosen time with the earlier chosen date in
 * the shared Calendar and reports the result.
 */
package app.core

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar

class TimeSetListener(private val calendar: Calendar, private val year: Int, private val month: Int, private val dayOfMonth: Int, private val callback: DateSelectionListener) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        calendar.set(year, month, dayOfMonth, hourOfDay, minute)
        val date = calendar.time
        callback.onDateSelected(date)
    }
}
