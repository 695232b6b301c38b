/*
 * Reply object holding a __typename and MapFeatureFragment fields; toString labels it MapFeature.
 */
package app.graphql

import app.graphql.fragment.MapFeatureFragment

data class MapFeature2(
  val __typename: String,
  val mapFeatureFragment: MapFeatureFragment,
) {
  override fun toString(): String =
      "MapFeature(__typename=$__typename, mapFeatureFragment=$mapFeatureFragment)"
}
