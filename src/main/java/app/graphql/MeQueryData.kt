/*
 * Query result with a single non-null me field, and toString prints it as Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Query

data class MeQueryData(
  val me: Me2
) : Query.Data {
    override fun toString(): String = "Data(me=${me})"
}
