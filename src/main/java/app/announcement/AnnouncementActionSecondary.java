/*
 * Stateless singleton intent sent by the listener in every nonzero mode.
 */
package app.announcement;

public final class AnnouncementActionSecondary extends AnnouncementMenuIntent {
    public static final AnnouncementActionSecondary INSTANCE = new AnnouncementActionSecondary();
}
