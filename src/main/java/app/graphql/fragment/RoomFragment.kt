/*
 * Holds a room's data as a data class used as a GraphQL fragment result.
 */
package app.graphql.fragment

import app.schema.LocationType
import com.apollographql.apollo3.api.Fragment

@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantExplicitType",
  "RemoveRedundantQualifierName",
)
/**
 * Five of the thirteen fields cannot be null: id, name, amenities, checkInEnabled and claimable.
 * The amenities list itself cannot be null, but its entries may be.
 */
public data class RoomFragment(
  public val id: String,
  public val name: String,
  public val displayName: String?,
  public val capacity: Int?,
  public val amenities: ArrayList<String?>,
  public val checkInEnabled: Boolean,
  public val backgroundImageUrl: String?,
  public val proximity: LocationType?,
  public val timeToBookInMinutes: Int?,
  public val timeAvailableInMinutes: Int?,
  public val claimable: Boolean,
  public val status: Status2?,
  public val locationId: String?,
) : Fragment.Data
