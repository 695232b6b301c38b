/*
 * Camera screen for the delivery label scan. It turns taps, permission results and lifecycle
 * events into DeliveryScanViewModel intents and reacts in update to each state type the view model
 * publishes. On a first launch it sends the delivery areas from the intent extras. After that,
 * onResume requests the camera permission with code 413 or reports the camera ready, INIT_CAMERA
 * binds the CameraX preview and capture, and CAPTURE saves a JPEG that PictureSavedCallback hands
 * on. The state survives recreation through the instance bundle, without the bitmap and the error.
 */
package com.mireno.app.ui.screens.scan

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.TextureView
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.MeteringPoint
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import com.mireno.app.R
import app.analytics2.ElementTapped
import androidx.lifecycle.Observer as LiveDataObserverWrapper
import app.core.findChildOfType
import app.databinding.PreviewControlsBinding
import app.delivery.scan.CameraPermissionResultIntent
import app.delivery.scan.CameraReadyIntent
import app.delivery.scan.CaptureIntent
import app.delivery.scan.SyraTixState
import app.delivery.scan.InitArgumentsIntent
import com.mireno.app.delivery.scan.ScanActivityBase
import app.delivery.scan.ScanActivityViewModelFactory
import app.delivery.scan.DeliveryScanStateType as ScanStatus
import app.delivery.scan.TakePictureIntent
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import com.mireno.data.legacy.models.DeliveryArea
import java.util.concurrent.Executor
import kotlin.LazyThreadSafetyMode
import android.app.Activity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.core.showErrorSnackbarForActivity
import java.io.File
import androidx.core.os.bundleOf
import app.delivery.scan.PictureSavedCallback
import app.scan.deliverynotes.DeliveryNotesFragment
import app.syratix.recipients.RecipientSelectorDialogFragment

class SyraTixActivity : ScanActivityBase() {
    /**
     * NONE is enough because the binding is only touched on the main thread.
     */
    internal val binding by lazy(LazyThreadSafetyMode.NONE) { PreviewControlsBinding.inflate(layoutInflater) }
    internal val viewModel: DeliveryScanViewModel by ViewModelLazy(
        DeliveryScanViewModel::class,
        { viewModelStore },
        ScanActivityViewModelFactory(this),
        { defaultViewModelCreationExtras }
    )

    /**
     * Assigned before the validity checks can return, because startCamera and takePicture run
     * their callbacks on it.
     */
    private lateinit var mainExecutor: Executor
    /**
     * Stays null until startCamera's listener has bound the camera.
     */
    private var imageCapture: ImageCapture? = null

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.fade_in, R.anim.slide_to_left)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        mainExecutor = ContextCompat.getMainExecutor(this)
        // On an early return no content view is set and no observer is added.
        if (!isUserValid()) return
        if (!isLocationValid()) return

        if (b != null) {
            // A restored state has type RESTORE, which update ignores, so restoring does not open
            // a dialog again or take another picture.
            viewModel.state.value = b.getParcelable<SyraTixState>("instance.state") ?: SyraTixState()
        } else {
            // Without extras the delivery areas are missing, so a first launch fails at once
            // rather than scanning with no area.
            val extras = intent.extras
                ?: throw IllegalStateException("No intent extras provided when initializing SyraTixActivity.")
            val deliveryAreas = extras.getParcelableArrayList<DeliveryArea>("delivery-areas")?.toList()
                ?: throw IllegalStateException("No deliveryAreas provided when initializing SyraTixActivity.")
            viewModel.dispatch(InitArgumentsIntent(deliveryAreas))
        }

        setContentView(binding.root)
        binding.apply {
            closeButton.setOnClickListener { onBackPressed() }
            closeButton.setTag(R.id.analytics_tag, ElementTapped("cancel"))
            // The view model maps TakePictureIntent and CaptureIntent to the same CAPTURE state,
            // so either control takes a picture.
            controlsLayout.setOnClickListener { viewModel.dispatch(TakePictureIntent) }
            controlsLayout.setTag(R.id.analytics_tag, ElementTapped("take_picture"))
            captureButton.setOnClickListener { viewModel.dispatch(CaptureIntent) }
        }

        // Intents dispatched above are handled through the channel, and the observer gets the
        // latest state once the activity is started.
        viewModel.state.observe(this, LiveDataObserverWrapper { update(it) })
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 413 is the request code that onResume uses. grantResults can be empty, and the null
            // result then counts as denied in update.
            413 -> {
                viewModel.dispatch(CameraPermissionResultIntent(grantResults.firstOrNull()))
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a granted permission leads to CameraReadyIntent each time
        // the screen comes back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), 413)
        } else {
            viewModel.dispatch(CameraReadyIntent)
        }
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        // The bitmap is dropped to keep the bundle small, and RESTORE keeps the restored state
        // from replaying its last action.
        out.putParcelableIfSmall(
            "instance.state",
            viewModel.state.requireValue().copy(ScanStatus.RESTORE, scanBitmap = null, error = null)
        )
    }

    // Focuses the camera on the center of the target frame; retries until the preview surface is available
    fun focusCamera(camera: Camera) {
        // The TextureView child may not exist or be ready yet while the preview surface is still
        // being set up.
        val previewView = binding.previewView.findChildOfType(TextureView::class)
        if (previewView != null && previewView.isAvailable) {
            // The flash icon's center in preview coordinates. Example: icon x 100 and width 40
            // with preview x 20 gives 100 + 20 - 20 = 100.
            val x = binding.flashIcon.x + binding.flashIcon.width / 2f - binding.previewView.x
            val y = binding.flashIcon.y + binding.flashIcon.height / 2f - binding.previewView.y
            // The factory is sized to the preview in pixels, so x and y map onto the camera
            // surface.
            val autoFocusPoint: MeteringPoint = SurfaceOrientedMeteringPointFactory(
                binding.previewView.width.toFloat(),
                binding.previewView.height.toFloat()
            ).createPoint(x, y)

            camera.cameraControl.startFocusAndMetering(
                FocusMeteringAction.Builder(autoFocusPoint).build()
            )
        } else {
            // Retries every 100 ms, with no limit, until the surface is available.
            binding.previewView.postDelayed({ focusCamera(camera) }, 100L)
        }
    }

    /**
     * Renders the scan state: asks for the camera again or leaves on a denied permission, starts
     * the camera once the scanners are ready, takes the label picture when one is asked for, asks for the
     * recipient when the label match found none and then for the notes, closes with 411 once the delivery is
     * created (412 stands after an error), and shows errors.
     */
    fun update(state: SyraTixState) {
        when (state.type) {
            ScanStatus.PERMISSION_RESULT -> {
                // resultCode is null when no grant result came back, which falls through to
                // cancelling.
                if (state.resultCode == PackageManager.PERMISSION_GRANTED) {
                    viewModel.dispatch(CameraReadyIntent)
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
            // INIT_CAMERA follows every CameraReadyIntent, so the camera is bound again on each
            // resume.
            ScanStatus.INIT_CAMERA -> startCamera()
            ScanStatus.CAPTURE -> takePicture()
            // A DELIVERY_RECIPIENT state without a recipient opens the picker. Once a recipient is
            // set, the notes sheet comes next.
            ScanStatus.DELIVERY_RECIPIENT -> if (state.recipient == null) {
                RecipientSelectorDialogFragment().show(supportFragmentManager, "recipient")
            } else {
                showNotes(state)
            }
            ScanStatus.LABEL_SCANNED -> showNotes(state)
            ScanStatus.SUCCESS -> {
                // 411 tells the caller that the delivery was created.
                setResult(411)
                finish()
            }
            ScanStatus.ERROR -> {
                // The activity stays open after an error, so the user can retry before the 412
                // result is returned.
                setResult(412)
                showErrorSnackbarForActivity(state.error)
            }
            else -> Unit
        }
    }

    /** The notes sheet for the delivery to [state]'s recipient. */
    private fun showNotes(state: SyraTixState) {
        DeliveryNotesFragment().apply {
            arguments = bundleOf("EXTRA_RECIPIENT" to state.recipient, "EXTRA_DELIVERY_NOTES" to state.notes)
        }.show(supportFragmentManager, "notes")
    }

    /** Binds the back camera's preview and picture capture to this activity, then focuses it. */
    fun startCamera() {
        // The provider arrives asynchronously, and the listener runs on the main executor so it
        // can use the binding and this activity.
        val providerFuture = ProcessCameraProvider.getInstance(this)
        providerFuture.addListener({
            val provider = providerFuture.get()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            val capture = ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
            imageCapture = capture
            // Unbinding first keeps a repeated INIT_CAMERA from adding a second preview and
            // capture to the camera.
            provider.unbindAll()
            // Binding to this activity's lifecycle makes CameraX open and close the camera with
            // it.
            val camera = provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
            focusCamera(camera)
        }, mainExecutor)
    }

    /** Saves a picture to the cache directory and hands it to the view model; none before the camera is bound. */
    fun takePicture() {
        // A capture requested before the camera is bound is dropped without a message.
        val capture = imageCapture ?: return
        // The millisecond timestamp gives each picture its own file in the cache directory.
        val file = File(cacheDir, "scan_${System.currentTimeMillis()}.jpg")
        capture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), mainExecutor, PictureSavedCallback(this, file))
    }
}
