/*
 * Runs a camera capture screen and returns its result to the caller through setResult, with
 * RESULT_CANCELED on back press or when permissions are refused. onCreate and every granted
 * onResume post PhotoCaptureTask instances to the preview view, and onResume first asks for any
 * missing permission, whose answer arrives in onRequestPermissionsResult. inflateOverlay rebuilds
 * the capture and lens-switch buttons on each resume and configuration change, applying launch
 * extras read through getExtra with a fallback to a default Bundle. takePhoto needs imageCapture
 * to be set first, and the click listeners and tasks all receive this activity to reach
 * lensFacing, preview, imageCapture and the camera accessors.
 */
package com.mireno.app.ui.screens.photo

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.photo.capture.CameraPermissionSupplier
import app.photo.capture.PhotoBaseActivity
import app.photo.capture.PhotoCaptureTask
import app.photo.capture.PhotoLazyValue
import app.photo.capture.PhotoSaveCallback
import app.photo.capture.CaptureClickListener
import app.photo.capture.SwitchLensClickListener
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.util.concurrent.Executor
import com.mireno.app.R
import app.databinding.CameraPreviewBinding

class PhotoActivity : PhotoBaseActivity() {

    /**
     * Assigned in onCreate; onKeyDown and inflateOverlay read it, so calling either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoContainer: ConstraintLayout
    /**
     * Unsynchronized lazy: the layout is inflated on first access, which onCreate triggers through
     * setContentView, so access belongs on the main thread.
     */
    val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { CameraPreviewBinding.inflate(layoutInflater) }
    /**
     * Its value is cast to ListenableFuture<ProcessCameraProvider> by cameraProviderFuture, while
     * the next value is cast to Executor by cameraExecutor.
     */
    val cameraProviderLazy = lazy(PhotoLazyValue(this, 0))
    val cameraFutureLazy = lazy(PhotoLazyValue(this, 1))
    val requiredPermissionsLazy = lazy(CameraPermissionSupplier.REQUIRED_PERMISSIONS)
    val permissionRequestCodeLazy = lazy(CameraPermissionSupplier.REQUEST_CODE)
    /**
     * Cast to Bundle? by getExtra and to Int? by inflateOverlay; a null value means no fallback
     * extras and no extra layout respectively.
     */
    val defaultExtrasLazy = lazy(PhotoLazyValue(this, 2))
    val defaultLayoutResIdLazy = lazy(PhotoLazyValue(this, 3))
    /**
     * Starts on the back lens; the first inflateOverlay replaces it with the CAMERA_LENS_FACING
     * extra when one is present.
     */
    var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Keeps a lens chosen with the switch button from being overwritten by the extra when the
     * overlay is rebuilt on resume or rotation.
     */
    private var lensFacingExtraApplied = false
    var preview: Preview? = null
    var imageCapture: ImageCapture? = null

    override fun onBackPressed() {
        // Set before super so the caller sees a cancellation rather than an unset result.
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilt so the overlay layout is inflated again with resources for the new
        // configuration; the previous copy is removed inside inflateOverlay.
        inflateOverlay()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Must follow setContentView, since findViewById searches the content view that call
        // installs.
        photoContainer = findViewById(R.id.photo_container)
        window.attributes.rotationAnimation = WindowManager.LayoutParams.ROTATION_ANIMATION_SEAMLESS
        // Posting queues the task behind work already pending on the preview view's message queue
        // instead of running it inside onCreate.
        binding.previewView.post(PhotoCaptureTask(this, 1))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The volume-down key acts as a shutter button
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Pressing volume-down clicks the on-screen shutter, so it goes through the same
            // CaptureClickListener as a touch.
            photoContainer.findViewById<ImageButton>(R.id.photo_capture_button)
                .apply {
                    performClick()
                    // The pressed state is shown for 50 ms and then cleared so the button visibly
                    // reacts to the key.
                    isPressed = true
                    invalidate()
                    postDelayed({
                        invalidate()
                        isPressed = false
                    }, 50L)
                }
            // Returning true consumes the key, so the system does not also change the volume.
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Continues only when the answer matches this activity's request code and every required
        // permission is now granted; any other code or any denial cancels and finishes.
        if (requestCode == permissionRequestCodeLazy.value && hasAllPermissions(this)) {
            binding.previewView.post(PhotoCaptureTask(this, 0))
        } else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!hasAllPermissions(this)) {
            // The answer is delivered to onRequestPermissionsResult, which finishes the activity
            // if the user refuses.
            ActivityCompat.requestPermissions(
                this,
                requiredPermissionsLazy.value.toTypedArray(),
                permissionRequestCodeLazy.value
            )
        } else {
            // The overlay is inflated before the task is posted, so its buttons exist when the
            // task runs.
            inflateOverlay()
            binding.previewView.post(PhotoCaptureTask(this, 0))
        }
    }

    fun inflateOverlay() {
        // Drops the overlay left by an earlier call, so repeated resumes and rotations do not
        // stack duplicate buttons.
        photoContainer.findViewById<ConstraintLayout?>(R.id.camera_ui_container)?.also(photoContainer::removeView)
        View.inflate(this, R.layout.fragment_photo_video_bottom_navigation_menu, photoContainer)
        val captureButton: ImageButton = photoContainer.findViewById(R.id.photo_capture_button)
        val switchCameraButton: ImageButton = photoContainer.findViewById(R.id.switch_camera)
        // The capture listener receives both buttons as well as the activity.
        captureButton.setOnClickListener(CaptureClickListener(captureButton, switchCameraButton, this))
        switchCameraButton.setOnClickListener(SwitchLensClickListener(this))

        (defaultLayoutResIdLazy.value as Int?)?.also { layoutId ->
            View.inflate(this, layoutId, photoContainer)
        }

        // Applies the extra on the first overlay only; keeps the current lens otherwise.
        if (!lensFacingExtraApplied) {
            // Set before the extra is read, so even a launch without the extra marks the first
            // pass done.
            lensFacingExtraApplied = true
            // A non-Int value under this key throws ClassCastException; a missing key keeps the
            // back lens.
            val cameraLensFacing = getExtra("com.mireno.app.CAMERA_LENS_FACING") as Int?
            cameraLensFacing?.let { lensFacing = it }
        }

        // Comparing with true keeps the button visible when the extra is missing, null or not a
        // Boolean.
        if (true == getExtra("com.mireno.app.CAMERA_SWITCH_DISABLED")) {
            photoContainer.findViewById<ImageButton>(R.id.switch_camera).visibility = View.GONE
        }
        if (true == getExtra("com.mireno.app.FULL_SCREEN_ENABLED")) {
            // Deferred 500 ms after the overlay is inflated.
            photoContainer.postDelayed(PhotoCaptureTask(this, 3), 500L)
        }
    }

    // Reads an extra from the launch intent, or from the default extras when the intent lacks the key
    fun getExtra(name: String): Any? =
        if (intent.extras?.containsKey(name) == true) {
            // A key present in the intent wins even when its stored value is null, so the default
            // Bundle is not consulted for it.
            intent.extras?.get(name)
        } else {
            (defaultExtrasLazy.value as Bundle?)?.takeIf { bundle -> bundle.containsKey(name) }
                ?.get(name)
        }

    /**
     * Every required permission must be granted; an empty list would return true.
     */
    fun hasAllPermissions(activity: PhotoActivity) = requiredPermissionsLazy.value.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    val binding: CameraPreviewBinding get() = bindingLazy.value

    /** The camera provider, once [cameraProviderLazy]'s future completes. */
    @Suppress("UNCHECKED_CAST")
    val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
        get() = cameraProviderLazy.value as ListenableFuture<ProcessCameraProvider>

    /** The main-thread executor the camera callbacks run on. */
    val cameraExecutor: Executor
        get() = cameraFutureLazy.value as Executor

    /**
     * Saves a picture from the bound camera to the cache directory; [PhotoSaveCallback] finishes with
     * its uri (what callers of request 1001 read) or cancels. Does nothing before the camera is bound.
     */
    fun takePhoto() {
        val capture = imageCapture ?: return
        // The millisecond timestamp names the file, so two captures in the same millisecond write
        // to the same path.
        val file = File(cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        // The save callback runs on cameraExecutor, and the capture does not block this call.
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), cameraExecutor, PhotoSaveCallback(file, this))
    }
}
