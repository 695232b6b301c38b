package app.info

/**
 * User intention to mark an announcement as seen.
 *
 * @param id id of the announcement seen by the user.
 */
internal data class MarkAnnouncementAsSeenIntent(
    val id: String
) : InfoEvent()
