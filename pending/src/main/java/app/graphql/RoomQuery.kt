/*
 * Describes an Apollo GraphQL query that fetches one room by id together with its calendar events
 * filtered by an input object. The runtime reads id, name and document to send the operation and
 * calls serializeVariables to write its two variables. It then uses adapter to parse the response
 * into RoomQueryData, while rootField supplies the compiled selection tree for the root data
 * field.
 */
package app.graphql

import app.adapter.EnumAdapter
import app.graphql.adapter.RoomAdapter2
import app.graphql2.RoomSelections
import app.schema.Query as QueryType
import app.schema.RoomCalendarEventsFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class RoomQuery(
    val roomId: String,
    val input: RoomCalendarEventsFilterInput,
) : Query<RoomQueryData> {
    /**
     * Fixed operation identifier; it is not computed from document(), so editing the query text
     * leaves it unchanged.
     */
    override fun id(): String = "4abaeff4d1d4651831927c7d0bce2321cea21ee12dea16e55a929ad8691b5dee"

    override fun name(): String = "RoomQuery"

    /**
     * ${'$'} emits a literal dollar sign so the GraphQL variables are not read as Kotlin string
     * templates; the two fragments at the end serve the spreads in the selection.
     */
    override fun document(): String = "query RoomQuery(${'$'}roomId: ID!, ${'$'}input: RoomCalendarEventsFilterInput!) { room(id: ${'$'}roomId) { __typename ...RoomFragment calendarEvents(input: ${'$'}input) { __typename ...RoomCalendarEventFragment } } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"

    override fun adapter(): Adapter<RoomQueryData> = RoomAdapter2.obj(false)

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type).selections(RoomSelections.calendarEventSelections).build()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Names written here must match the $roomId and $input variables declared in document().
        writer.name("roomId")
        StringAdapter.toJson(writer, customScalarAdapters, this.roomId)
        writer.name("input")
        EnumAdapter.filterInputAdapter.obj(false).toJson(writer, customScalarAdapters, this.input)
    }
}
