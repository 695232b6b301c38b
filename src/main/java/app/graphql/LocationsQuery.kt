/*
 * Builds the Apollo query that fetches locations. document() gives the GraphQL text,
 * serializeVariables() writes its variables as JSON, and rootField() and adapter() describe the
 * response and parse it into LocationsData. Three Boolean properties turn optional selections on
 * through @include. A fourth flag is declared in the text as includeConnectedProperties and is
 * always sent as false.
 */
package app.graphql

import app.graphql.adapter.LocationsAdapter
import app.schema.Query as QueryType
import app.graphql2.LocationsListSelections
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Optional arguments use Optional. Only a Optional.Present value is written in d(), so any other value leaves
 * that variable out.
 */
data class LocationsQuery  (
  val locationIdList: List<String>,
  val latitude: Optional<Double?>,
  val longitude: Optional<Double?>,
  val page: Optional<Int?>,
  val limit: Optional<Int?>,
  val query: Optional<String?>,
  val timeoutMilliseconds: Optional<Int?>,
  val includeMaps: Boolean,
  val includeScheduling: Boolean,
  val includeTheme: Boolean
): Query<LocationsData> {
  /**
   * Each variable declared here must be written by serializeVariables(). The ones marked with !
   * ($locationIdList and the four Boolean flags) must be sent every time. Each ${'$'} template
   * puts a literal dollar sign into the text.
   */
  override fun document(): String = "query LocationsQuery(${'$'}locationIdList: [ID!]!, ${'$'}latitude: Float, ${'$'}longitude: Float, ${'$'}page: Int, ${'$'}limit: Int, ${'$'}query: String, ${'$'}timeoutMilliseconds: Int, ${'$'}includeConnectedProperties: Boolean!, ${'$'}includeMaps: Boolean!, ${'$'}includeScheduling: Boolean!, ${'$'}includeTheme: Boolean!) { locations(id: ${'$'}locationIdList, latitude: ${'$'}latitude, longitude: ${'$'}longitude, page: ${'$'}page, limit: ${'$'}limit, query: ${'$'}query, timeoutMilliseconds: ${'$'}timeoutMilliseconds) { __typename ...LocationFragment areaMap @include(if: ${'$'}includeMaps) { __typename ...AreaMapFragment } employeeScheduleEnabled @include(if: ${'$'}includeMaps) connectedProperties @include(if: ${'$'}includeConnectedProperties) { __typename ...PropertyFragment } scheduleEligibilityOffset @include(if: ${'$'}includeScheduling) theme @include(if: ${'$'}includeTheme) { __typename ...ThemeFragment } } }  fragment LocationFragment on Location { id address addressLineOne addressLineTwo latitude longitude logoUrl companyName name role { name } timezone }  fragment MapFloorFragment on MapFloor { id name rasterImage ordinality }  fragment AreaMapFragment on AreaMap { id type floors { __typename ...MapFloorFragment } }  fragment PropertyFragment on Property { id address name }  fragment ThemeFragment on LocationTheme { logo palette { accent { hexValue } accentText { hexValue } } }"

  override fun name(): String = "LocationsQuery"

  override fun id(): String = "b61842c91b7214d4dbe31c40ace5bd64b8d420a2f55a409fd470f8dd98dd6b3a"

  /**
   * Writes one JSON key per variable, with names matching document(). locationIdList is always
   * written, and an empty list still goes out as an array, because its type is [ID!]!.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("locationIdList")
    StringAdapter.list().toJson(writer, customScalarAdapters, locationIdList)
    // Only a Optional.Present value is written; otherwise the key is omitted, not sent as null.
    if (latitude is Optional.Present) {
      writer.name("latitude")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, latitude)
    }
  // The remaining optional arguments follow the same rule. For example, page = Optional.Absent
  // with limit = Optional.Present(20) gives a "limit": 20 key and no "page" key, while
  // Optional.Present(null) writes an explicit null.
  if (longitude is Optional.Present) {
    writer.name("longitude")
    NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, longitude)
  }
  if (page is Optional.Present) {
    writer.name("page")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
  }
  if (limit is Optional.Present) {
    writer.name("limit")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, limit)
  }
  if (query is Optional.Present) {
    writer.name("query")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, query)
  }
  if (timeoutMilliseconds is Optional.Present) {
    writer.name("timeoutMilliseconds")
    NullableIntAdapter.present().toJson(writer, customScalarAdapters, timeoutMilliseconds)
  }
    // Written as false on every call, so connectedProperties is never selected. No constructor
    // parameter feeds this value, and it must stay in step with hashCode() and toString().
    writer.name("includeConnectedProperties")
    BooleanAdapter.toJson(writer, customScalarAdapters, false)
  writer.name("includeMaps")
  BooleanAdapter.toJson(writer, customScalarAdapters, includeMaps)
  writer.name("includeScheduling")
  BooleanAdapter.toJson(writer, customScalarAdapters, includeScheduling)
  writer.name("includeTheme")
  BooleanAdapter.toJson(writer, customScalarAdapters, includeTheme)
  }

  /**
   * Root of the compiled selections taken from LocationsListSelections, typed on the schema's
   * Query type.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections(LocationsListSelections.locationsQuerySelections).build()

  /**
   * Passes false as the buffered flag, so the response is read straight through LocationsAdapter.
   */
  override fun adapter() = LocationsAdapter.obj(false)

  // includeConnectedProperties is always false and still counts in the hash and the text
  override fun hashCode(): Int {
    // Folds the values in declaration order with a multiplier of 31. If r is the result after
    // locationIdList, adding latitude gives 31 * r + latitude.hashCode().
    var result = locationIdList.hashCode()
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + page.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + query.hashCode()
    result = 31 * result + timeoutMilliseconds.hashCode()
    // Adds the same constant to every instance, so equal queries still share a hash.
    result = 31 * result + false.hashCode()
    result = 31 * result + includeMaps.hashCode()
    result = 31 * result + includeScheduling.hashCode()
    result = 31 * result + includeTheme.hashCode()
    return result
  }

  /**
   * Prints includeConnectedProperties=false between timeoutMilliseconds and includeMaps, the same
   * place it takes in document()'s variable list.
   */
  override fun toString(): String = "LocationsQuery(locationIdList=$locationIdList, latitude=$latitude, longitude=$longitude, page=$page, limit=$limit, query=$query, timeoutMilliseconds=$timeoutMilliseconds, includeConnectedProperties=false, includeMaps=$includeMaps, includeScheduling=$includeScheduling, includeTheme=$includeTheme)"
}
