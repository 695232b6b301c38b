/*
 * Describes the GraphQL query that loads the map features of one floor in one location, with desk
 * reservations in a time window and room calendar events. The constructor holds every variable,
 * serializeVariables writes them in the wire forms the query text declares, document() returns
 * that text with all its fragments, and adapter() decodes the reply into LocationsResponse. The
 * query always passes includeDisabled: false, so disabled features are never requested, and a
 * single locationId and floorId are each sent inside a one-element list argument.
 */
package app.graphql

import app.adapter.CompositeAdapter
import app.adapter.EnumAdapter
import app.graphql.adapter.LocationListAdapter2
import app.graphql2.LocationMapSelections
import app.schema.Priority
import app.schema.RoomCalendarEventsFilterInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import java.time.Instant

/**
 * locationId and floorId are required; featureId narrows the result to one feature when present;
 * startTime and endTime bound desk reservations; eventInput filters room calendar events.
 */
data class MapFeaturesQuery(
    val locationId: String,
    val floorId: String,
    val featureId: Optional<String?>,
    val featureTypes: List<Priority>,
    val startTime: java.util.Date,
    val endTime: java.util.Date,
    val eventInput: RoomCalendarEventsFilterInput
) : Query<LocationsResponse> {
    /**
     * Decodes the response through LocationListAdapter2, wrapped by obj() so it reads a JSON
     * object.
     */
    public override fun adapter(): Adapter<LocationsResponse> = LocationListAdapter2.obj()

    /**
     * Builds the selection tree rooted at a field named data of the schema Query type, using
     * LocationMapSelections.mapLocationsSelections.
     */
    public override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = app.schema.Query.type
    ).selections(LocationMapSelections.mapLocationsSelections).build()

    /**
     * Writes only name/value pairs, with no beginObject or endObject, so the caller must already
     * have opened the variables object; each key must match a variable name in OPERATION_DOCUMENT.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("locationId")
        StringAdapter.toJson(writer, customScalarAdapters, locationId)
        writer.name("floorId")
        StringAdapter.toJson(writer, customScalarAdapters, floorId)
        // Optional.Absent leaves the featureId key out entirely, while Optional.Present(null)
        // writes an explicit JSON null; present() unwraps the Present value before the nullable
        // string adapter writes it.
        if (featureId is Optional.Present) {
            writer.name("featureId")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, featureId)
        }
        writer.name("featureTypes")
        // Each Priority is written through priority2Adapter, and the list wrapper emits a JSON
        // array, empty when the list is empty.
        CompositeAdapter.priority2Adapter.list().toJson(writer, customScalarAdapters, featureTypes)
        // DateTime values are sent as ISO-8601 instants
        writer.name("startTime")
        // Instant.toString always uses UTC with a trailing Z and prints fractional seconds only
        // when they are nonzero, so a Date 1500 ms after the epoch ends in .500Z while a whole
        // second has no fraction.
        writer.value(Instant.ofEpochMilli(startTime.time).toString())
        writer.name("endTime")
        writer.value(Instant.ofEpochMilli(endTime.time).toString())
        writer.name("eventInput")
        // The filter input is written as a nested JSON object through
        // roomCalendarEventsFilterInputAdapter, wrapped by obj().
        EnumAdapter.roomCalendarEventsFilterInputAdapter.obj().toJson(writer, customScalarAdapters, eventInput)
    }

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = "MapFeaturesQuery"

    public override fun id(): String = OPERATION_ID

    public companion object {
        public const val OPERATION_ID: String =
                "290b132d0bdc6dfa847ff94d47be773a2c3e083d96a5000336d4b9904b5a55eb"

        /**
         * $startTime and $endTime are used only by desk reservations and $eventInput only by room
         * calendarEvents; MapFeatureFragment picks the desk, room, delivery area or visitor area
         * fragment from each feature's __typename.
         */
        public const val OPERATION_DOCUMENT: String =
                "query MapFeaturesQuery(${'$'}locationId: ID!, ${'$'}floorId: ID!, ${'$'}featureId: ID, ${'$'}featureTypes: [MapFeatureType!]!, ${'$'}startTime: DateTime!, ${'$'}endTime: DateTime!, ${'$'}eventInput: RoomCalendarEventsFilterInput!) { locations(id: [${'$'}locationId]) { id employeeScheduleEnabled areaMap { floors(ids: [${'$'}floorId]) { features(id: ${'$'}featureId, featureTypes: ${'$'}featureTypes, includeDisabled: false) { __typename ...MapFeatureFragment } } } } }  fragment GeometryFragment on Geometry { __typename type ... on Point { coordinate { x y } } ... on Polygon { center { x y } coordinates { x y } } }  fragment EmployeeFragment on Employee { id favorite email name phoneNumber profilePictureUrl hideFromEmployeeSchedule signInStatus }  fragment AmenityFragment on Amenity { id name }  fragment MapFeatureDeskFragment on Desk { id name neighborhood neighborhoodId accessible isAssignable floor { id name building floorPlanUrl floorNumber } assignedEmployee { __typename ...EmployeeFragment } amenities { __typename ...AmenityFragment } }  fragment MapReservationFragment on Reservation { id isPartialDay endTime entryId inviteId locationId startTime userEmail userId checkInTime checkOutTime }  fragment DeskMapFeatureFragment on DeskMapFeature { desk { __typename ...MapFeatureDeskFragment assignedEmployee { __typename ...EmployeeFragment } reservations(startTime: ${'$'}startTime, endTime: ${'$'}endTime) { __typename ...MapReservationFragment employee { __typename ...EmployeeFragment } } } }  fragment RoomFragment on Room { id name displayName capacity amenities checkInEnabled backgroundImageUrl proximity timeToBookInMinutes timeAvailableInMinutes claimable status { status } locationId }  fragment RoomCalendarEventFragment on CalendarEvent { id summary startDatetime endDatetime attendeeEmails checkIn { checkInAt } }  fragment RoomMapFeatureFragment on RoomMapFeature { room { __typename ...RoomFragment checkInEnabled calendarEvents(input: ${'$'}eventInput) { __typename ...RoomCalendarEventFragment } status { currentCalendarEventId status time } } }  fragment DeliveryAreaFragment on DeliveryArea { canAdd id name pendingDeliveriesCount status requireSignature }  fragment DeliveryAreaMapFeatureFragment on DeliveryAreaMapFeature { deliveryArea { __typename ...DeliveryAreaFragment } }  fragment VisitorAreaMapFeatureFragment on VisitorAreaMapFeature { id floorId name enabled }  fragment MapFeatureFragment on MapFeature { __typename id name notes enabled type geometry { __typename ...GeometryFragment } ... on DeskMapFeature { __typename ...DeskMapFeatureFragment } ... on RoomMapFeature { __typename ...RoomMapFeatureFragment } ... on DeliveryAreaMapFeature { __typename ...DeliveryAreaMapFeatureFragment } ... on VisitorAreaMapFeature { __typename ...VisitorAreaMapFeatureFragment } }"
    }
}
