package app.zalrero

/**
 * The step a call with reception has reached, as [ZalreRoState.type]: each with* copy of the state
 * names the transition that produced it, and the call screen reacts to each once.
 */
enum class AnnouncementLocationWarnings {
    BASE,
    LOADING,
    ERROR,
    INIT_CALL_SESSION,
    CALL_SESSION_DATA_LOADED,
    CALL_SESSION_JOINED,
    LOCAL_USER_UPDATED,
    REMOTE_USER_JOINED,
    REMOTE_USER_LEFT,
    REMOTE_USER_VIDEO_CHANGED,
    ROOM_BOOKED,
    CALL_DROPPED,
    FINISH,
    /** The room screen's list of rooms near the ranged beacons came in (app.room.LoadRoomsContinuation). */
    ROOMS_LOADED,
}
