/*
 * Reports the outcome of a CameraX image save to the camera view model: a failure is logged and
 * becomes CameraError, and a success becomes PhotoCaptured.
 */
package app.userdocument.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.mireno.app.ui.screens.userdocument.fragments.camera.CameraFragment
import java.io.File
import timber.log.Timber

class PhotoSaveCallback(private val fragment: CameraFragment, private val photoFile: File) : ImageCapture.OnImageSavedCallback {
    override fun onError(exception: ImageCaptureException) {
        Timber.e(exception)
        fragment.viewModel.onAction(CameraError)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        // The event carries the file passed at construction, not anything read from the save
        // results.
        fragment.viewModel.onAction(PhotoCaptured(photoFile))
    }
}
