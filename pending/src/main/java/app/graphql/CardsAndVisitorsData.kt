package app.graphql

data class CardsAndVisitorsData(
    val cards: List<OnUserDocumentCard>?,
    val visitors: Visitors?
) : D.Z_2 {
  /**
   * Printed as "Data(...)" rather than the class name, like the other response types.
   */
  override fun toString(): String = "Data(cards=$cards, visitors=$visitors)"
}
