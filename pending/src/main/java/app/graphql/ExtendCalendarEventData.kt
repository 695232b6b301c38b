package app.graphql

/**
 * Response data where extendCalendarEvent is never null.
 */
data class ExtendCalendarEventData(val extendCalendarEvent: ExtendCalendarEvent) : D.O {
    override fun toString(): String = "Data(extendCalendarEvent=$extendCalendarEvent)"
}
