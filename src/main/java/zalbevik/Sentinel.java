/*
 * A ScheduleIntent subtype with no members of its own, exposed through the shared INSTANCE.
 */
package zalbevik;

public final class Sentinel extends ScheduleIntent {
    public static final Sentinel INSTANCE = new Sentinel();
}
