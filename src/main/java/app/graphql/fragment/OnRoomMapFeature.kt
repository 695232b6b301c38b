/*
 * Pairs a __typename with its nested RoomMapFeatureFragment data.
 */
package app.graphql.fragment

 data class OnRoomMapFeature(
        val __typename: String,
        val roomMapFeatureFragment: RoomMapFeatureFragment
)
