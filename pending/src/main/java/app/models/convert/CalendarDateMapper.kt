package app.models.convert

import app.graphql.CalendarStatesForDate
import app.core4.DateHelpers
import com.mireno.app.ui.models.CalendarDate
import java.util.ArrayList

/**
 * Today counts as active as well, while past dates never do, even when scheduled.
 */
fun CalendarDate.isActiveScheduled(): Boolean =
    (DateHelpers.isToday(date) || DateHelpers.isInFuture(date)) && scheduled

// keyed by the start of each state's day
fun ArrayList<CalendarStatesForDate>.toDateMap() =
    associateBy({ DateHelpers.startOfDay(it.date) }, { CalendarDate(it) })
