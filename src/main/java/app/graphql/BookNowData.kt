/*
 * Wraps the bookNow booking result, and toString prints it as Data(bookNow=...).
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

public data class BookNowData(
  public val bookNow: BookNowBooking,
) : Mutation.Data {
  public override fun toString(): String = "Data(bookNow=$bookNow)"
}
