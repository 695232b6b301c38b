package app.graphql.fragment

import U5.k6_2

object CalendarEventAdapter : D.a_2 {
    val RESPONSE_NAMES: List<String> = k6_2.c("__typename")

    override fun a(reader: H.d, _customScalarAdapters: D.A_2): Any {
        var typename: String? = null
        loop@ while (true) {
            when (reader.U(RESPONSE_NAMES)) {
                0 -> typename = D.c_2.a.a(reader, _customScalarAdapters) as String
                else -> break@loop
            }
        }

        // Rewinding lets RoomCalendarEventAdapter read the whole object, including fields passed
        // over while looking for __typename.
        reader.rewind()
        val roomCalendarEventFragment = RoomCalendarEventAdapter.read(reader, _customScalarAdapters)
        return CalendarEvent2(
            typename = typename!!,

            roomCalendarEventFragment = roomCalendarEventFragment
        )
    }

    /**
     * Writes __typename, then the fragment's fields into the same object. Anything but a
     * CalendarEvent2 fails the cast with ClassCastException.
     */
    override fun b(writer: H.e_2, customScalarAdapters: D.A_2, value: Any) {
        val value = value as CalendarEvent2
        writer.y("__typename")
        D.c_2.a.b(writer, customScalarAdapters, value.typename)
        RoomCalendarEventAdapter.FIELD_NAMES
        RoomCalendarEventAdapter.write(writer, customScalarAdapters, value.roomCalendarEventFragment)
    }
}
