/*
 * Pairs a room's GraphQL __typename with its RoomFragment fields.
 */
package app.graphql

import app.graphql.fragment.RoomFragment

data class AvailableRoom(
    val __typename: String,
    val roomFragment: RoomFragment,
)
