/*
 * Pairs an amenity's __typename with the fields read through AmenityFragment.
 */
package app.graphql

import app.graphql.fragment.AmenityFragment

data class AmenitiesForLocation(
  val __typename: String,
  val amenityFragment: AmenityFragment
)
