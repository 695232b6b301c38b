/*
 * Fetches the desks tied to an employee's email along with their map features, which may be desk,
 * room, delivery-area or visitor-area features. Three variables matter only inside nested
 * fragments: startTime and endTime limit the reservations listed on desk features, and eventInput
 * filters room calendar events. serializeVariables() writes input through a composite adapter,
 * converts both dates to UTC instant strings, and writes eventInput last. DesksByEmailAdapter then
 * parses the reply.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.adapter.EnumAdapter
import app.graphql.adapter.DesksByEmailAdapter
import app.graphql2.DesksByEmailSelections
import app.schema.GetDesksByEmailInput
import app.schema.RoomCalendarEventsFilterInput
import app.schema.Query as SchemaQuery
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Fragment

/**
 * startTime and endTime are passed unchanged to reservations(startTime, endTime); this class does
 * not check that startTime comes before endTime.
 */
data class GetDesksByEmailQuery(
    val input: GetDesksByEmailInput,
    val startTime: Date,
    val endTime: Date,
    val eventInput: RoomCalendarEventsFilterInput,
) : Query<DesksByEmailData> {
    /**
     * MapFeatureFragment branches on __typename into one fragment per feature type, and every
     * fragment those branches reach, down to GeometryFragment and EmployeeFragment, is defined in
     * this same string.
     */
    override fun document(): String =
        "query GetDesksByEmail(\$input: GetDesksByEmailInput!, \$startTime: DateTime!, \$endTime: DateTime!, \$eventInput: RoomCalendarEventsFilterInput!) { getDesksByEmail(input: \$input) { id floorId mapFeature { __typename ...MapFeatureFragment } } }  fragment GeometryFragment on Geometry { __typename type ... on Point { coordinate { x y } } ... on Polygon { center { x y } coordinates { x y } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AmenityFragment on Amenity { id name }  fragment MapFeatureDeskFragment on Desk { id name neighborhood neighborhoodId accessible isAssignable floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } amenities { __typename ...AmenityFragment } }  fragment MapReservationFragment on Reservation { id isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment DeskMapFeatureFragment on DeskMapFeature { desk { __typename ...MapFeatureDeskFragment assignedEmployee { __typename ...EmployeeFragment } reservations(startTime: \$startTime, endTime: \$endTime) { __typename ...MapReservationFragment employee { __typename ...EmployeeFragment } } } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }  fragment RoomMapFeatureFragment on RoomMapFeature { room { __typename ...RoomFragment checkInEnabled calendarEvents(input: \$eventInput) { __typename ...RoomCalendarEventFragment } status { currentCalendarEventId status time } } }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryAreaMapFeatureFragment on DeliveryAreaMapFeature { deliveryArea { __typename ...DeliveryAreaFragment } }  fragment VisitorAreaMapFeatureFragment on VisitorAreaMapFeature { id floorId name enabled }  fragment MapFeatureFragment on MapFeature { __typename id name notes enabled type geometry { __typename ...GeometryFragment } ... on DeskMapFeature { __typename ...DeskMapFeatureFragment } ... on RoomMapFeature { __typename ...RoomMapFeatureFragment } ... on DeliveryAreaMapFeature { __typename ...DeliveryAreaMapFeatureFragment } ... on VisitorAreaMapFeature { __typename ...VisitorAreaMapFeatureFragment } }"

    override fun name(): String = "GetDesksByEmail"

    override fun id(): String =
            "61a850f59beb4842f87437fd1813b709e384b34fc497dea4ce09a460f7f09354"

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", SchemaQuery.type).selections(DesksByEmailSelections.getDesksByEmailField).build()

    override fun adapter(): Adapter<DesksByEmailData> = DesksByEmailAdapter.obj(false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("input")
        CompositeAdapter.getDesksByEmailInputAdapter.obj(false).toJson(
            writer,
            customScalarAdapters,
            input
        )
        // DateTime values are written as ISO-8601 instants
        writer.name("startTime")
        // Date.time is milliseconds since the epoch, and Instant.toString() always prints UTC with
        // a Z suffix, so the device time zone has no effect; for example 1500 ms becomes
        // 1970-01-01T00:00:01.500Z and 0 ms becomes 1970-01-01T00:00:00Z.
        writer.value(Instant.ofEpochMilli(startTime.time).toString())
        writer.name("endTime")
        // endTime uses the same conversion, so any milliseconds in the Date are kept in the
        // string.
        writer.value(Instant.ofEpochMilli(endTime.time).toString())
        writer.name("eventInput")
        // eventInput is serialized as an object through roomCalendarEventsFilterInputAdapter;
        // GraphQL reads variables by name, so their order in this JSON object does not matter.
        EnumAdapter.roomCalendarEventsFilterInputAdapter.obj(false).toJson(writer, customScalarAdapters, eventInput)
    }
}
