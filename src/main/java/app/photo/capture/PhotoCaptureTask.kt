/*
 * Runs one of four camera steps on PhotoActivity, chosen by kind. Kind 0 waits for the camera
 * provider and then schedules kind 2, which binds the preview and capture use cases. Kind 1 takes
 * a photo, and any other value sets the container's system UI flags.
 */
package app.photo.capture

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.mireno.app.ui.screens.photo.PhotoActivity

internal class PhotoCaptureTask(
  private val activity: PhotoActivity,
  private val kind: Int
) : Runnable {

  override fun run() {
    when (kind) {
      // Kind 2 runs on cameraExecutor only once the future completes, so its get call returns
      // without blocking.
      0 -> activity.cameraProviderFuture.addListener(PhotoCaptureTask(activity, 2), activity.cameraExecutor)
      1 -> activity.takePhoto()
      2 -> {
        val provider: ProcessCameraProvider = activity.cameraProviderFuture.get()
        val preview = Preview.Builder()
          .setTargetRotation(activity.binding.previewView.display.rotation)
          .build()
        preview.setSurfaceProvider(activity.binding.previewView.surfaceProvider)
        activity.preview = preview
        activity.imageCapture = ImageCapture.Builder()
          .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
          .setTargetRotation(activity.binding.previewView.display.rotation)
          .build()
        val selector = CameraSelector.Builder().requireLensFacing(activity.lensFacing).build()
        // Clearing earlier bindings first lets this step run again without binding the same use
        // cases twice.
        provider.unbindAll()
        provider.bindToLifecycle(activity, selector, activity.preview, activity.imageCapture)
      }
      // Immersive full-screen system UI flags
      else -> activity.photoContainer.systemUiVisibility = 4871
    }
  }
}
