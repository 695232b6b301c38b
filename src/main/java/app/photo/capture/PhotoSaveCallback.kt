/*
 * Ends PhotoActivity once CameraX finishes saving the photo. Failure logs the error and returns
 * RESULT_CANCELED; success returns RESULT_OK with the image Uri under the IMAGE_URI extra.
 */
package app.photo.capture

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.mireno.app.ui.screens.photo.PhotoActivity
import java.io.File
import timber.log.Timber

internal class PhotoSaveCallback(
    private val outputFile: File,
    private val activity: PhotoActivity
) : ImageCapture.OnImageSavedCallback {

    override fun onError(exception: ImageCaptureException) {
        Timber.e(exception, "Error capturing image")
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // savedUri can be null, so the Uri falls back to one built from outputFile.
        val uri = output.savedUri ?: Uri.fromFile(outputFile)

        Timber.d("Image captured successfully: $uri")

        activity.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("com.mireno.app.IMAGE_URI", uri)
        })
        activity.finish()
    }
}
