package app.graphql

/**
 * calendarInfoForDate may be null, and toString then prints it as "null".
 */
data class CalendarInfoData(
    val calendarInfoForDate: CalendarInfoForDate?
) : D.Z_2 {
  override fun toString(): String = "Data(calendarInfoForDate=$calendarInfoForDate)"
}
