package app.graphql.fragment

/**
 * room is null when the response has no room.
 */
data class RoomMapFeatureFragment(
    val room: Room3?
) : D.H_2
