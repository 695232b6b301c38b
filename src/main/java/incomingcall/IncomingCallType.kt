package incomingcall

/**
 * Step of an incoming front-desk call: BASE before anything happened, RING while the call rings
 * (the ringtone plays unless the app is in view), END when the caller hung up, FINISH when the
 * screen closes. The state parcel stores it by name.
 */
enum class IncomingCallType {
    BASE,
    RING,
    END,
    FINISH,
}
