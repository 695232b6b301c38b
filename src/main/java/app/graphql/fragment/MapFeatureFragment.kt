/*
 * Holds one map feature's shared fields and optional geometry as an Apollo fragment data object,
 * plus four nullable On… fields for the desk, room, delivery-area and visitor-area subtypes.
 */
package app.graphql.fragment

import app.schema.Priority
import com.apollographql.apollo3.api.Fragment

data class MapFeatureFragment(
  val __typename: String,
  val id: String,
  val name: String?,
  val notes: String?,
  val enabled: Boolean,
  val type: Priority,
  val geometry: Geometry?,
  val onDeskMapFeature: OnDeskMapFeature?,
  val onRoomMapFeature: OnRoomMapFeature?,
  val onDeliveryAreaMapFeature: OnDeliveryAreaMapFeature?,
  val onVisitorAreaMapFeature: OnVisitorAreaMapFeature?,
) : Fragment.Data
