/*
 * A field-free RoomIntent subtype, shared through its static instance.
 */
package app.room;

public final class RoomSingletonJ extends RoomIntent {
    public static final RoomSingletonJ instance = new RoomSingletonJ();
}
