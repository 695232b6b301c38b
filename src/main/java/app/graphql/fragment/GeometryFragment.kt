/*
 * Holds a geometry's __typename and GeometryType, with optional onPoint and onPolygon parts.
 */
package app.graphql.fragment

import app.schema.GeometryType
import com.apollographql.apollo3.api.Fragment

 data class GeometryFragment(
        val __typename: String,
        val type: GeometryType,
        val onPoint: OnPoint?,
        val onPolygon: OnPolygon?
): Fragment.Data
