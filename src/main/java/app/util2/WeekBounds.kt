package app.util2

import java.util.Date

/** The start of the week that holds [date] (see [Date.startOfWeek]). */
fun startOfWeek(date: Date): Date = date.startOfWeek()

/** The end of the week that holds [date] (see [Date.endOfWeek]). */
fun endOfWeek(date: Date): Date = date.endOfWeek()
