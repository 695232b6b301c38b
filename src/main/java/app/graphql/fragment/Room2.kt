/*
 * Pairs a room's GraphQL __typename with its room fragment data.
 */
package app.graphql.fragment

data class Room(
    val __typename: String,
    val roomFragment: RoomFragment,
)
