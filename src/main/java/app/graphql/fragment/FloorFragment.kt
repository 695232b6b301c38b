package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * A floor as the screen fragments select it: id, name, the floor plan image and the floor's number.
 */
data class FloorFragment(
    val id: String,
    val name: String,
    val floorPlan: String?,
    val floorNumber: Int
) : Fragment.Data
