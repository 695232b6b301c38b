/*
 * Pairs a map feature's type name with its MapFeatureFragment fields.
 */
package app.graphql

import app.graphql.fragment.MapFeatureFragment

data class Feature(
  val __typename: String,
  val mapFeatureFragment: MapFeatureFragment
)
