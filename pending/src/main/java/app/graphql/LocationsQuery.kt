package app.graphql

import app.graphql.adapter.LocationsAdapter
import app.graphql.type.QueryType
import app.graphql2.LocationsListSelections

/**
 * Optional arguments use T5.y3_2. Only a D.X_2 value is written in d(), so any other value leaves
 * that variable out.
 */
data class LocationsQuery  (
  val locationIdList: List<String>,
  val latitude: T5.y3_2<Double?>,
  val longitude: T5.y3_2<Double?>,
  val page: T5.y3_2<Int?>,
  val limit: T5.y3_2<Int?>,
  val query: T5.y3_2<String?>,
  val timeoutMilliseconds: T5.y3_2<Int?>,
  val includeMaps: Boolean,
  val includeScheduling: Boolean,
  val includeTheme: Boolean
): D.a0 {
  /**
   * Every variable declared in this text must be written by d(). The non-null Booleans (marked !)
   * are always sent.
   */
  override fun b(): String = "query LocationsQuery(${'$'}locationIdList: [ID!]!, ${'$'}latitude: Float, ${'$'}longitude: Float, ${'$'}page: Int, ${'$'}limit: Int, ${'$'}query: String, ${'$'}timeoutMilliseconds: Int, ${'$'}includeConnectedProperties: Boolean!, ${'$'}includeMaps: Boolean!, ${'$'}includeScheduling: Boolean!, ${'$'}includeTheme: Boolean!) { locations(id: ${'$'}locationIdList, latitude: ${'$'}latitude, longitude: ${'$'}longitude, page: ${'$'}page, limit: ${'$'}limit, query: ${'$'}query, timeoutMilliseconds: ${'$'}timeoutMilliseconds) { __typename ...LocationFragment areaMap @include(if: ${'$'}includeMaps) { __typename ...AreaMapFragment } employeeScheduleEnabled @include(if: ${'$'}includeMaps) connectedProperties @include(if: ${'$'}includeConnectedProperties) { __typename ...PropertyFragment } scheduleEligibilityOffset @include(if: ${'$'}includeScheduling) theme @include(if: ${'$'}includeTheme) { __typename ...ThemeFragment } } }  fragment LocationFragment on Location { id address addressLineOne addressLineTwo latitude longitude logoUrl companyName name role { name } timezone }  fragment MapFloorFragment on MapFloor { id name rasterImage ordinality }  fragment AreaMapFragment on AreaMap { id type floors { __typename ...MapFloorFragment } }  fragment PropertyFragment on Property { id address name }  fragment ThemeFragment on LocationTheme { logo palette { accent { hexValue } accentText { hexValue } } }"

  override fun name(): String = "LocationsQuery"

  override fun id(): String = "b61842c91b7214d4dbe31c40ace5bd64b8d420a2f55a409fd470f8dd98dd6b3a"

  override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
    // The list is declared [ID!]!, so it is written unconditionally.
    writer.y("locationIdList")
    D.c_2.a(D.c_2.a).e(writer, customScalarAdapters, locationIdList)
    // Only a D.X_2 value is written; otherwise the key is omitted, not sent as null.
    if (latitude is D.X_2<*>) {
      writer.y("latitude")
      D.c_2.d(D.c_2.j).d(writer, customScalarAdapters, latitude)
    }
  if (longitude is D.X_2<*>) {
    writer.y("longitude")
    D.c_2.d(D.c_2.j).d(writer, customScalarAdapters, longitude)
  }
  if (page is D.X_2<*>) {
    writer.y("page")
    D.c_2.d(D.c_2.k).d(writer, customScalarAdapters, page)
  }
  if (limit is D.X_2<*>) {
    writer.y("limit")
    D.c_2.d(D.c_2.k).d(writer, customScalarAdapters, limit)
  }
  if (query is D.X_2<*>) {
    writer.y("query")
    D.c_2.d(D.c_2.i).d(writer, customScalarAdapters, query)
  }
  if (timeoutMilliseconds is D.X_2<*>) {
    writer.y("timeoutMilliseconds")
    D.c_2.d(D.c_2.k).d(writer, customScalarAdapters, timeoutMilliseconds)
  }
    // This has no constructor field. It is always sent as false, so connectedProperties is never
    // requested.
    writer.y("includeConnectedProperties")
    D.c_2.f.b(writer, customScalarAdapters, false)
  writer.y("includeMaps")
  D.c_2.f.b(writer, customScalarAdapters, includeMaps)
  writer.y("includeScheduling")
  D.c_2.f.b(writer, customScalarAdapters, includeScheduling)
  writer.y("includeTheme")
  D.c_2.f.b(writer, customScalarAdapters, includeTheme)
  }

  override fun c(): D.r_2 = D.r_2("data", QueryType.type, null, emptyList(), emptyList(), LocationsListSelections.locationsQuerySelections)

  override fun a() = D.c_2.c(LocationsAdapter, false)

  // includeConnectedProperties is always false and still counts in the hash and the text
  override fun hashCode(): Int {
    // Each field folds in as result = 31 * result + next, in declared order. false takes
    // includeConnectedProperties' place. Example: field hashes 2 then 3 give 31 * 2 + 3 = 65.
    var result = locationIdList.hashCode()
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + page.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + query.hashCode()
    result = 31 * result + timeoutMilliseconds.hashCode()
    result = 31 * result + false.hashCode()
    result = 31 * result + includeMaps.hashCode()
    result = 31 * result + includeScheduling.hashCode()
    result = 31 * result + includeTheme.hashCode()
    return result
  }

  override fun toString(): String = "LocationsQuery(locationIdList=$locationIdList, latitude=$latitude, longitude=$longitude, page=$page, limit=$limit, query=$query, timeoutMilliseconds=$timeoutMilliseconds, includeConnectedProperties=false, includeMaps=$includeMaps, includeScheduling=$includeScheduling, includeTheme=$includeTheme)"
}
