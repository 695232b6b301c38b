/*
 * A RoomIntent subtype without state, exposed as one static instance.
 */
package app.room;

public final class RoomSingletonI extends RoomIntent {
    public static final RoomSingletonI instance = new RoomSingletonI();
}
