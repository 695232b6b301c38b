package app.announcement

/**
 * What the announcement menu is asked to do; its view model handles each kind.
 */
abstract class AnnouncementMenuIntent
