package announcement

import app.card.AnnouncementCard

/**
 * Event to be fired when announcement is clicked
 */
data class AnnouncementClickIntent(
    val card: AnnouncementCard,
    val index: Int,
    val size: Int
) : AnnouncementEvent()
