/*
 * Camera event carrying the saved photo file; its text form reads PhotoCapturedIntent.
 */
package app.userdocument.camera

import java.io.File

data class PhotoCaptured(val file: File) : CameraEvent() {
    override fun toString(): String = "PhotoCapturedIntent(file=$file)"
}
