package app.graphql

data class CreateCalendarEventData2(val createCalendarEvent: CreateCalendarEventData) :
    Data {
    /**
     * Labelled Data, not CreateCalendarEventData2, like the other result wrappers.
     */
    override fun toString(): String = "Data(createCalendarEvent=$createCalendarEvent)"
}
