/*
 * A stateless RoomIntent subtype, used through its single shared instance.
 */
package app.room;

public final class RoomSingletonG extends RoomIntent {
    public static final RoomSingletonG instance = new RoomSingletonG();
}
