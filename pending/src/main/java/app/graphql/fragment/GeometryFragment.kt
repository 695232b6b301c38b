package app.graphql.fragment

import app.graphql.adapter.Fragment2
import app.schema.GeometryType

 /**
  * onPoint and onPolygon are nullable and may each be absent.
  */
 data class GeometryFragment(
        val __typename: String,
        val type: GeometryType,
        val onPoint: PointGeometry?,
        val onPolygon: PolygonGeometry?
): Fragment2
