/*
 * A RoomIntent subtype with no fields, reached through its one static instance.
 */
package app.room;

public final class RoomSingletonF extends RoomIntent {
    public static final RoomSingletonF instance = new RoomSingletonF();
}
