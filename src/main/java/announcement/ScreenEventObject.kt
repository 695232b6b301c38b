package announcement

/** An announcement was opened from the home screen's list. */
object ScreenEventObject : AnnouncementEvent()
