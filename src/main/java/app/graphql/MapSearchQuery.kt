/*
 * Defines the map search as an Apollo Query. A search term, location, time window, optional limits
 * and flags, and a room calendar filter are serialized as variables. They are sent with a document
 * that returns map features (desks, rooms, delivery and visitor areas) and employees, and the
 * reply is read back into MapSearchData through adapter(). serializeVariables must write every
 * variable the document declares, under the same names. The time window is converted from Date to
 * ISO-8601 text before sending.
 */
package app.graphql

import app.adapter.EnumAdapter
import app.graphql.adapter.MapSearchAdapter
import app.graphql2.MapSearchQuery as MapSearchQuerySelections
import app.schema.Query as SchemaQuery
import app.schema.RoomCalendarEventsFilterInput
import java.time.Instant
import java.util.Date
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.FloatAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * startTime and endTime are java.util.Date values. The three options are typed Optional.Present,
 * so a caller cannot pass Absent, and each of them is always sent, possibly as null.
 */
data class MapSearchQuery(
    val term: String,
    val locationId: String,
    val startTime: Date,
    val endTime: Date,
    val timeoutMilliseconds: Optional.Present<Int?>,
    val includeEmployees: Optional.Present<Boolean?>,
    val includeMapFeatures: Optional.Present<Boolean?>,
    val eventInput: RoomCalendarEventsFilterInput,
) : Query<MapSearchData> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("term")
    StringAdapter.toJson(writer, customScalarAdapters, term)
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
    // DateTime variables are written as ISO-8601 instants
    writer.name("startTime")
    // startTime.time is milliseconds since the epoch. Instant.toString prints it in UTC with a
    // trailing Z and shows a fraction only when it is nonzero. For example, a millisecond value
    // ending in 250 yields a .250 fraction, and one ending in 000 yields none.
    writer.value(Instant.ofEpochMilli(startTime.time).toString())
    writer.name("endTime")
    // endTime goes through the same conversion. Nothing here checks that endTime falls after
    // startTime.
    writer.value(Instant.ofEpochMilli(endTime.time).toString())
    // present() unwraps the Optional.Present and passes its Int? to NullableIntAdapter, which
    // writes either a number or JSON null, so this key always appears in the variables object.
    writer.name("timeoutMilliseconds")
    // These are the only optional variables (Int and Boolean without !). They go through FloatAdapter
    // wrapping, unlike the required ones above.
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, timeoutMilliseconds)
    // includeEmployees follows the same pattern as timeoutMilliseconds, so the flag is sent as
    // true, false or null.
    writer.name("includeEmployees")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, includeEmployees)
    // includeMapFeatures is likewise always written: true, false or null.
    writer.name("includeMapFeatures")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, includeMapFeatures)
    // eventInput is required (RoomCalendarEventsFilterInput!) and is written as a nested object by
    // the adapter's obj() wrapper. The document uses it only for calendarEvents inside
    // RoomMapFeatureFragment.
    writer.name("eventInput")
    EnumAdapter.roomCalendarEventsFilterInputAdapter.obj().toJson(writer,
        customScalarAdapters, eventInput)
  }

  /**
   * obj(false) reads the data object straight from the JSON stream into MapSearchData without
   * buffering.
   */
  override fun adapter(): Adapter<MapSearchData> = MapSearchAdapter.obj(false)

  /**
   * The response root is the data field of the schema Query type. Its selections come from
   * mapSearchFields in the aliased app.graphql2.MapSearchQuery.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", SchemaQuery.type).selections(MapSearchQuerySelections.mapSearchFields).build()

  companion object {
    const val OPERATION_ID: String =
        "b7ea2a7321bac93167e77368a5cab8416febf06b245845bbe864a1765648b0de"

    const val OPERATION_NAME: String = "MapSearchQuery"

    // Variables are declared once at the top and reused. term, locationId, startTime, endTime,
    // timeoutMilliseconds and the two include flags fill the mapSearch input object. startTime and
    // endTime also bound the desk reservations in DeskMapFeatureFragment, and eventInput filters
    // room calendarEvents. The string writes the dollar sign both as an escaped \$ and as a
    // separate "$" piece, and both produce the same literal text. Result items are either map
    // features, resolved through MapFeatureFragment and its per-type fragments, or employees
    // selected inline.
    val OPERATION_DOCUMENT: String = "query MapSearchQuery($" + "term: String!, $" +
        "locationId: ID!, $" + "startTime: DateTime!, $" + "endTime: DateTime!, $" +
        "timeoutMilliseconds: Int, $" + "includeEmployees: Boolean, $" +
        "includeMapFeatures: Boolean, $" + "eventInput: RoomCalendarEventsFilterInput!) { " +
        "mapSearch(mapSearchQuery: { " + "includeEmployees: " +
        "\$includeEmployees" + " " + "includeMapFeatures: " +
        "\$includeMapFeatures" + " " + "locationId: " + "\$locationId" + " " + "term: " +
        "\$term" + " " + "startTime: " + "\$startTime" + " " + "endTime: " +
        "\$endTime" + " " + "timeoutMilliseconds: " + "\$timeoutMilliseconds" + " " + "} " +
        ") { " + "term " + "locationId " + "startTime " + "endTime " +
        "includeEmployees " + "includeMapFeatures " + "items { " + "__typename " +
        "type " + "... on MapFeatureSearchResultItem { " + "feature { " +
        "__typename " + "...MapFeatureFragment " + "floor { " + "id " + "name " +
        "} " + "} " + "} " + "... on EmployeeMapSearchResultItem { " +
        "employee { " + "id " + "name " + "email " + "profilePictureUrl " +
        "} " + "} " + "} " + "} } " + " fragment GeometryFragment on Geometry { " +
        "__typename " + "type " + "... on Point { " + "coordinate { " + "x " + "y " +
        "} " + "} " + "... on Polygon { " + "center { " + "x " + "y " + "} " +
        "coordinates { " + "x " + "y " + "} " + "} " + "} " +
        " fragment EmployeeFragment on Employee { " + "id " + "favorite " + "email " +
        "name " + "phoneNumber " + "profilePictureUrl " + "hideFromEmployeeSchedule " +
        "signInStatus " + "} " + " fragment AmenityFragment on Amenity { " + "id " +
        "name " + "} " + " fragment MapFeatureDeskFragment on Desk { " + "id " +
        "name " + "neighborhood " + "neighborhoodId " + "accessible " + "isAssignable " +
        "floor { " + "id " + "name " + "building " + "floorPlanUrl " + "floorNumber " +
        "} " + "assignedEmployee { " + "__typename " + "...EmployeeFragment " + "} " +
        "amenities { " + "__typename " + "...AmenityFragment " + "} " + "} " +
        " fragment MapReservationFragment on Reservation { " + "id " +
        "isPartialDay " + "endTime " + "entryId " + "inviteId " + "locationId " +
        "startTime " + "userEmail " + "userId " + "checkInTime " + "checkOutTime " +
        "} " + " fragment DeskMapFeatureFragment on DeskMapFeature { " + "desk { " +
        "__typename " + "...MapFeatureDeskFragment " + "assignedEmployee { " +
        "__typename " + "...EmployeeFragment " + "} " + "reservations(startTime: " +
        "$" + "startTime" + ", endTime: " + "$" + "endTime" + ") { " +
        "__typename " + "...MapReservationFragment " + "employee { " +
        "__typename " + "...EmployeeFragment " + "} } } } " +
        " fragment RoomFragment on Room { " + "id " + "name " + "displayName " +
        "capacity " + "amenities " + "checkInEnabled " + "backgroundImageUrl " +
        "proximity " + "timeToBookInMinutes " + "timeAvailableInMinutes " + "claimable " +
        "status { " + "status " + "} " + "locationId " + "} " +
        " fragment RoomCalendarEventFragment on CalendarEvent { " + "id " +
        "summary " + "startDatetime " + "endDatetime " + "attendeeEmails " + "checkIn { " +
        "checkInAt " + "} " + "} " +
        " fragment RoomMapFeatureFragment on RoomMapFeature { " + "room { " +
        "__typename " + "...RoomFragment " + "checkInEnabled " + "calendarEvents(input: " +
        "$" + "eventInput" + ") { " + "__typename " + "...RoomCalendarEventFragment " +
        "} " + "status { " + "currentCalendarEventId " + "status " + "time " + "} " +
        "} " + "} " + " fragment DeliveryAreaFragment on DeliveryArea { " + "canAdd " +
        "id " + "name " + "pendingDeliveriesCount " + "status " + "requireSignature " +
        "} " + " fragment DeliveryAreaMapFeatureFragment on DeliveryAreaMapFeature { " +
        "deliveryArea { " + "__typename " + "...DeliveryAreaFragment " + "} " +
        "} " + " fragment VisitorAreaMapFeatureFragment on VisitorAreaMapFeature { " +
        "id " + "floorId " + "name " + "enabled " + "} " +
        " fragment MapFeatureFragment on MapFeature { " + "__typename " +
        "id " + "name " + "notes " + "enabled " + "type " + "geometry { " +
        "__typename " + "...GeometryFragment " + "} " +
        "... on DeskMapFeature { " + "__typename " + "...DeskMapFeatureFragment " +
        "} " + "... on RoomMapFeature { " + "__typename " +
        "...RoomMapFeatureFragment " + "} " + "... on DeliveryAreaMapFeature { " +
        "__typename " + "...DeliveryAreaMapFeatureFragment " + "} " +
        "... on VisitorAreaMapFeature { " + "__typename " +
        "...VisitorAreaMapFeatureFragment " + "} " + "}"
  }
}
