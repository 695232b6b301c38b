package app.user.model

import android.text.format.DateUtils
import com.mireno.data.core.models.Interval
import java.util.Date

// An interval that started earlier today is moved to start now; null once it has already ended.
val Interval.clipToRemainingToday: Interval?
    get() = if (DateUtils.isToday(date.time) && date < Date()) {
        // Example: 09:00–12:00 read at 10:30 becomes 10:30–12:00; read at 12:30 it is null.
        if (Date() < endDate) {
            Interval(Date(), endDate = endDate)
        } else {
            null
        }
    } else {
        this
    }
