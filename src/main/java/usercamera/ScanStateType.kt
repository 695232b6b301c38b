package usercamera

import app.userdocument.camera.CameraAction

/** The type of a camera screen state; the actions and the state types are one set. */
typealias ScanStateType = CameraAction
