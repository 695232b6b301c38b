package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Marks floor fragment data. rasterImage may be null, and the other fields are required.
 */
data class MapFloorFragment(
  val id: String,
  val name: String,
  val rasterImage: String?,
  val ordinality: Int
) : Fragment.Data
