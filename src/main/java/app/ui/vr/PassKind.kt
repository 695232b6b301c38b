package app.ui.vr

/**
 * What the video relay setup screen shows next. The screen renders by ordinal (UiActionLambda
 * kind 18), so the order matters: 1 error, 2 setup finished, 3 next destination, 4 permission
 * dialog, 5 and 6 the microphone and notification rationales.
 */
enum class PassKind {
    BASE,
    ERROR,
    FINISHED_SETUP,
    NAVIGATE,
    VR_PERMISSIONS,
    MICROPHONE_RATIONALE,
    NOTIFICATION_RATIONALE,
}
