package announcement

/** What the home announcement component shows; parcelled by name in AnnouncementComponentState. */
enum class AnnouncementScreenType {
    BASE,
    ANNOUNCEMENTS_LOADING,
    ANNOUNCEMENTS_LOADED,
    ERROR,
}
