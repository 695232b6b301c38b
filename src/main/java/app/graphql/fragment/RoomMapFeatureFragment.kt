/*
 * Holds the room of a map feature, or null when there is none.
 */
package app.graphql.fragment

import com.apollographql.apollo3.api.Fragment

data class RoomMapFeatureFragment(
    val room: Room3?
) : Fragment.Data
