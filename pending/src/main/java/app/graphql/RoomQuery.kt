package app.graphql

import app.adapter.EnumAdapter
import app.graphql.adapter.RoomAdapter2
import app.graphql2.RoomSelections
import app.schema.Query
import app.schema.RoomCalendarEventsFilterInput

data class RoomQuery(
    val roomId: String,
    val input: RoomCalendarEventsFilterInput,
) : D.a0 {
    override fun id(): String = "4abaeff4d1d4651831927c7d0bce2321cea21ee12dea16e55a929ad8691b5dee"

    override fun name(): String = "RoomQuery"

    /**
     * ${'$'} writes a literal dollar sign, so $roomId and $input reach GraphQL instead of being
     * read as Kotlin string templates.
     */
    override fun b(): String = "query RoomQuery(${'$'}roomId: ID!, ${'$'}input: RoomCalendarEventsFilterInput!) { room(id: ${'$'}roomId) { __typename ...RoomFragment calendarEvents(input: ${'$'}input) { __typename ...RoomCalendarEventFragment } } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"

    override fun a(): D.S_2 = D.c_2.c(RoomAdapter2.instance, false)

    /**
     * The root "data" field of type Query uses RoomSelections.calendarEventSelections.
     */
    override fun c(): D.r_2 =
        D.r_2(
            "data",
            Query.type,
            null,
            emptyList(),
            emptyList(),
            RoomSelections.calendarEventSelections,
        )

    override fun d(
        writer: H.e_2,
        customScalarAdapters: D.A_2,
    ) {
        // Variable names written here must match $roomId and $input declared in the query text of
        // b().
        writer.y("roomId")
        D.c_2.a.b(writer, customScalarAdapters, this.roomId)
        writer.y("input")
        D.c_2.c(EnumAdapter.filterInputAdapter, false).b(writer, customScalarAdapters, this.input)
    }
}
