package app.graphql

data class AnnouncementLocationWarningsData(
  val announcementLocationWarnings: AnnouncementLocationWarnings
) : D.Z_2 {
  /**
   * Logs print this under the bare label Data, so the field name tells it apart.
   */
  override fun toString(): String = "Data(announcementLocationWarnings=${announcementLocationWarnings})"
}
