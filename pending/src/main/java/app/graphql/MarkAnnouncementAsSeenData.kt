package app.graphql

data class MarkAnnouncementAsSeenData(
    val markAnnouncementAsSeen: MarkAnnouncementAsSeenResult,
) : D.O {
  /**
   * Prints the class as Data, not as MarkAnnouncementAsSeenData.
   */
  override fun toString(): String = "Data(markAnnouncementAsSeen=$markAnnouncementAsSeen)"
}
