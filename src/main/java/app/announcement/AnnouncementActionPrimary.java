/*
 * Stateless singleton intent sent by the listener in mode 0.
 */
package app.announcement;

public final class AnnouncementActionPrimary extends AnnouncementMenuIntent {
    public static final AnnouncementActionPrimary INSTANCE = new AnnouncementActionPrimary();
}
