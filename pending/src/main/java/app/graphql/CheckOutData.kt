package app.graphql

data class CheckOutData(
    val checkOutCalendarEvent: CheckOutCalendarEvent,
) : D.O {
  /**
   * Prints the class as Data, not as CheckOutData.
   */
  override fun toString(): String = "Data(checkOutCalendarEvent=$checkOutCalendarEvent)"
}
