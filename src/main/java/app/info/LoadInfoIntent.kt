package app.info

import app.card.Announcement
import app.card.VisitCard

/**
 * User intention to load visit card/announcement information.
 *
 * @param mode [ContactRole] viewing the information.
 * @param screeningCard [VisitCard] for which information is being displayed.
 * @param announcement [Announcement] for which information is being displayed.
 * @param announcementId id of the [Announcement].
 */
internal data class LoadInfoIntent(
    val mode: ContactRole,
    val screeningCard: VisitCard?,
    val announcement: Announcement?,
    val announcementId: String?
) : InfoEvent()
