package app.graphql

/**
 * Wraps the single bookNow result under its response key.
 */
public data class BookNowData(
  public val bookNow: BookNowBooking,
) : D.O {
  public override fun toString(): String = "Data(bookNow=$bookNow)"
}
