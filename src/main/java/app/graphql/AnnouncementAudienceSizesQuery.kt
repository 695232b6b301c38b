/*
 * Describes one GraphQL query for the Apollo runtime that fetches employee and visitor audience
 * counts for a single location. The runtime sends the document and id, writes locationId through
 * serializeVariables, and parses the reply into AnnouncementAudienceSizesData with the adapter.
 * rootField gives the selection tree under the root data field. The object holds only locationId,
 * so equality, hashing and toString all derive from that value.
 */
package app.graphql

import app.graphql.adapter.AnnouncementAudienceSizesAdapter
import app.graphql2.AudienceSizesSelections
import app.schema.Query as QueryType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query to get audience sizes for announcement targeting
 */
class AnnouncementAudienceSizesQuery(val locationId: String) : Query<AnnouncementAudienceSizesData> {
  /**
   * Returns a fixed identifier string that is the same for every instance, whatever the
   * locationId.
   */
  override fun id(): String =
      "7cc4e9ee407531b8646fb888e34fc34d5a32c1c7762dfa8fc5f82abda9bc8732"

  override fun name(): String = "AnnouncementAudienceSizesQuery"

  // Operation document
  override fun document(): String = "query AnnouncementAudienceSizesQuery(\$locationId: ID!) { announcementAudienceSizes(locationId: \$locationId) { locationId employeeAudienceCount { allEmployeesAtDefaultLocation allEmployeesAtLocation allEmployeesCheckedIn allEmployeesWithReservation self } visitorAudienceCount { allVisitorsCheckedIn allVisitorsSignedOut allVisitorsWithReservation } } }"

  // Root "data" field with its selections
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", QueryType.type).selections(AudienceSizesSelections.audienceSizesField).build()

  // Response adapter
  override fun adapter(): Adapter<AnnouncementAudienceSizesData> = AnnouncementAudienceSizesAdapter.obj(false)

  // Writes the operation variables
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Writes only a name/value pair with no begin or end object calls, so the writer must already
    // be inside a JSON object. The name must match $locationId in the document.
    writer.name("locationId")
    StringAdapter.toJson(writer, customScalarAdapters, locationId)
  }

  override fun equals(other: Any?): Boolean = this === other ||
      other is AnnouncementAudienceSizesQuery && locationId.equals(other.locationId)

  override fun hashCode(): Int {
    return locationId.hashCode()
  }

  override fun toString(): String {
    return "AnnouncementAudienceSizesQuery(locationId=$locationId)"
  }
}
