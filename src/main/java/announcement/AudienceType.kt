package announcement

/** The home screen's announcements became visible ([isVisible] true) or were hidden. */
data class AudienceType(val isVisible: Boolean) : AnnouncementEvent()
