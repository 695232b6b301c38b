/*
 * Describes one GraphQL mutation that creates a calendar event and returns the affected room with
 * its calendar events filtered by a second input. A client sends document() or id() together with
 * the JSON that serializeVariables writes, then decodes the reply into CreateCalendarEventData2
 * through adapter(), while rootField() supplies the same selection tree for cache reads and
 * writes.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.adapter.EnumAdapter
import app.graphql.adapter.CreateCalendarEventMutationAdapter
import app.graphql2.CalendarEventFields
import app.schema.CalendarEventInput
import app.schema.MutationType
import app.schema.RoomCalendarEventsFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

internal data class CreateCalendarEventMutation(
  val input: CalendarEventInput,
  val eventInput: RoomCalendarEventsFilterInput
) : Mutation<CreateCalendarEventData2> {
  /**
   * Both variables declared here are non-null, so serializeVariables must write both, under
   * exactly these names; renaming one side alone breaks the request.
   */
  override fun document(): String =
      "mutation CreateCalendarEvent(\$input: CalendarEventInput!, \$eventInput: RoomCalendarEventsFilterInput!) { createCalendarEvent(input: \$input) { room { __typename ...RoomFragment calendarEvents(input: \$eventInput) { __typename ...RoomCalendarEventFragment } } } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }"

  override fun name(): String = "CreateCalendarEvent"

  /**
   * Fixed operation id that can be sent instead of the full text, so keep it paired with the
   * document string above.
   */
  override fun id(): String = "54b96f8dfa5964bd13359c2e1748588edd55cf4d3363928943baa726b7cc73c7"

  override fun adapter(): Adapter<CreateCalendarEventData2> = CreateCalendarEventMutationAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = MutationType.type
  )
    .selections(CalendarEventFields.createCalendarEventField)
    .build()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters
  ) {
    // Each name() call must come before its value, giving a variables object with input first and
    // then eventInput.
    writer.name("input")
    CompositeAdapter.calendarEventInputAdapter.obj()
        .toJson(writer, customScalarAdapters, input)
    writer.name("eventInput")
    EnumAdapter.roomCalendarEventsFilterInputAdapter.obj().toJson(writer, customScalarAdapters, eventInput)
  }
}
