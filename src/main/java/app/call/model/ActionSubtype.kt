package app.call.model

/** The permission a call needs and the rationale screen explains. */
enum class ActionSubtype {
    MICROPHONE,
    CAMERA,
}
