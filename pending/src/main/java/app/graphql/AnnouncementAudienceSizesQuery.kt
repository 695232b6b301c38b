package app.graphql

import app.graphql.adapter.AnnouncementAudienceSizesAdapter
import app.graphql2.AudienceSizesSelections
import app.schema.Query

/**
 * Query to get audience sizes for announcement targeting
 */
class AnnouncementAudienceSizesQuery(val locationId: String) : D.a0 {
  /**
   * Fixed string; it is not derived from the document text in this class.
   */
  override fun id(): String =
      "7cc4e9ee407531b8646fb888e34fc34d5a32c1c7762dfa8fc5f82abda9bc8732"

  override fun name(): String = "AnnouncementAudienceSizesQuery"

  // Operation document
  override fun b(): String = "query AnnouncementAudienceSizesQuery(\$locationId: ID!) { announcementAudienceSizes(locationId: \$locationId) { locationId employeeAudienceCount { allEmployeesAtDefaultLocation allEmployeesAtLocation allEmployeesCheckedIn allEmployeesWithReservation self } visitorAudienceCount { allVisitorsCheckedIn allVisitorsSignedOut allVisitorsWithReservation } } }"

  // Root "data" field with its selections
  override fun c(): D.r_2 =
      D.r_2(
          "data",
          Query.type,
          null,
          emptyList(),
          emptyList(),
          AudienceSizesSelections.__root
      )

  // Response adapter
  override fun a(): D.S_2 = D.c_2.c(AnnouncementAudienceSizesAdapter, false)

  // Writes the operation variables
  override fun d(writer: H.e_2, customScalarAdapters: D.A_2) {
    // Key must match $locationId in the document, which declares it ID!, non-null like the Kotlin
    // property.
    writer.y("locationId")
    D.c_2.a.b(writer, customScalarAdapters, locationId)
  }

  /**
   * Equality and hashCode both use only locationId, keeping the two consistent.
   */
  override fun equals(other: Any?): Boolean = this === other ||
      other is AnnouncementAudienceSizesQuery && locationId.equals(other.locationId)

  override fun hashCode(): Int {
    return locationId.hashCode()
  }

  override fun toString(): String {
    return "AnnouncementAudienceSizesQuery(locationId=$locationId)"
  }
}
