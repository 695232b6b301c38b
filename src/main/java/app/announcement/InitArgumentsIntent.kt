package app.announcement

import app.card.Announcement

/**
 * A class instance responsible to initialising the "Arguments" for the [AnnouncementMenuFragment].
 *
 * @property announcement [Announcement] is the instance of the announcement information
 */
data class InitArgumentsIntent(val announcement: Announcement) : AnnouncementMenuIntent()
