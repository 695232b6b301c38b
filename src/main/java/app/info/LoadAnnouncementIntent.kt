package app.info

/**
 * User intention to load an announcement details.
 * Loading the announcement will cause the state to become [InfoStateType.LOADING]
 * while the repository returns the response.
 *
 * @param id id of the announcement for which the details need to be loaded.
 */
internal data class LoadAnnouncementIntent(
    val id: String
) : InfoEvent()
