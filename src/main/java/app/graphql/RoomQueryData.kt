/*
 * Query result holding a non-null RoomSnapshot, and toString prints it as Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class RoomQueryData(
  val room: RoomSnapshot
) : Query.Data {
    override fun toString(): String = "Data(room=${room})"
}
