package app.attendance.week

/** The week pager over the schedule days moved to [page] (weeks of 7 days, from 0). */
data class SchedulePageSelectedIntent(val page: Int) : AttendanceIntent()

/** The week pager over the calendar days moved to [page] (weeks of 7 days, from 0). */
data class CalendarPageSelectedIntent(val page: Int) : AttendanceIntent()

/** The pager reached its last loaded week: load the weeks after it. */
object LoadMoreIntent : AttendanceIntent()

/** Reload the whole loaded range. */
object RefreshIntent : AttendanceIntent()
