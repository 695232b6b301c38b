/*
 * Handles CameraX image-save results for one activity and one target file. A failed save
 * dispatches CloseCameraIntent and then logs the exception. A successful save shows switchIcon and
 * dispatches PictureTakenIntent with the same file.
 */
package app.delivery.scan

import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import coil.load
import com.mireno.app.ui.screens.scan.SyraTixActivity
import java.io.File
import timber.log.Timber

class PictureSavedCallback(
    private val activity: SyraTixActivity,
    private val outputFile: File
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exception: ImageCaptureException) {
        activity.viewModel.dispatch(CloseCameraIntent)
        Timber.e(exception)
    }

    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        val activity = this.activity
        activity.binding.switchIcon.visibility = View.VISIBLE
        // Coil loads the just-written file as the thumbnail, so the preview shows exactly the file
        // the intent carries.
        activity.binding.switchIcon.load(outputFile)
        val intent = PictureTakenIntent(outputFile)
        activity.viewModel.dispatch(intent)
    }
}
