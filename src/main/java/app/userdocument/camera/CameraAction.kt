package app.userdocument.camera

/**
 * What the camera screen of a user document asks its view model, and at the same time the type
 * of its [ScanState]: [type] is the state the action leads to (cancel and retake go back to
 * [BASE], which hides the confirmation sheet; the others show it).
 */
enum class CameraAction {
    BASE,
    MissingPermission,
    TakePicture,
    Cancel,
    Confirm,
    Retake;

    val type: CameraAction
        get() = if (this == Cancel || this == Retake) BASE else this
}
