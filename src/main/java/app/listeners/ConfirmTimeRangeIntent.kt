package app.listeners

/** The picked range is confirmed: the state's type becomes [ScheduleType.CONFIRM]. */
object ConfirmTimeRangeIntent : ClearSearchIntent()
