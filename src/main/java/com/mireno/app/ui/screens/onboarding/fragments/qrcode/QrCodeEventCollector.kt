/*
 * Handles each QR screen event, either by copying the view model's state with new fields and
 * assigning it back, or by driving the camera. The fragment intent stores the email and mode,
 * creates the scanner and reports the opened viewfinder. Permission and camera-init results set
 * the CREATE_SCANNER action. The camera event binds a preview and a frame analyzer to the view's
 * lifecycle. Each analyzed frame then arrives as an image intent, is scanned asynchronously and is
 * handed to BarcodeScanCallback. Errors replace the state type and error, and a restore swaps the
 * whole state for the saved one.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import app.util3.CompletionCallback
import com.mireno.app.R
import app.core4.requireValue
import kotlinx.coroutines.flow.FlowCollector
import app.card.StateError
import app.analytics2.sendTrackEventPairs
import app.onboarding.qrcode.CameraInitEvent
import app.onboarding.qrcode.ImageDetectionIntent
import app.onboarding.qrcode.InitializeCameraEvent
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import app.onboarding.qrcode.PermissionResultIntent
import app.onboarding.qrcode.QrCodeAction
import app.onboarding.qrcode.QrCodeEvent
import app.onboarding.qrcode.RestoreIntent
import app.onboarding.qrcode.ScanErrorEvent
import app.analytics2.AnalyticsTracker

/**
 * Every branch returns after handling its event, so exactly one branch runs per event.
 */
class QrCodeEventCollector(private val viewModel: QrCodeViewModel) : FlowCollector<QrCodeEvent> {
    override suspend fun emit(value: QrCodeEvent) {
        when (value) {
            is ImageDetectionIntent -> {
                val imageProxy = value.imageProxy
                val inputImage = value.image

                // The scanner is created on first use when it has not been set yet
                val scanner = try {
                    // Reading an unset lateinit property throws
                    // UninitializedPropertyAccessException, which is how a missing scanner is
                    // detected. The property is then read again, so createScanner must assign it.
                    viewModel.barcodeScanner
                } catch (e: UninitializedPropertyAccessException) {
                    viewModel.createScanner()
                    viewModel.barcodeScanner
                }
                val email = viewModel.state.requireValue().email
                // process returns an asynchronous task, so the listeners below run after emit has
                // already returned.
                val task = scanner.process(inputImage)
                val listener = BarcodeScanCallback(
                    fragment = value.fragment,
                    proxy = imageProxy,
                    viewModel = viewModel,
                    email = email
                )
                task.addOnSuccessListener { barcodes -> listener(barcodes) }
                // The complete listener fires on both success and failure, so the frame is
                // released even when scanning fails. With the keep-only-latest strategy, the
                // analyzer gets no new frame until this one is closed.
                task.addOnCompleteListener { imageProxy.close() }
                return
            }

            // Shows the camera's preview and hands each frame to the scanner (ImageDetectionIntent);
            // only the latest frame is kept while one is being scanned.
            is InitializeCameraEvent -> {
                val fragment = value.fragment
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(fragment.mainThreadExecutor, QrCodeFrameAnalyzer(viewModel, fragment))
                // Clearing earlier bindings first means that a repeated camera event leaves only
                // this preview and analysis bound.
                value.cameraProvider.unbindAll()
                // Binding to the view's lifecycle owner ties the camera to the fragment's view, so
                // the camera stops when that view is destroyed.
                value.cameraProvider.bindToLifecycle(fragment.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                return
            }

            is CameraInitEvent -> {
                // Sets the same action as a granted permission and keeps every other field.
                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = QrCodeAction.CREATE_SCANNER
                )
            }

            is InitializeFragmentIntent -> {
                // The stored mode later decides whether scanned values are checked for the sign-in
                // prefix or forwarded as JWT results. The scanner is created here eagerly, ahead
                // of the first frame.
                val email = value.email
                val tracker = viewModel.analytics as AnalyticsTracker
                tracker.setCurrentScreen("sign_in_qr_code")
                viewModel.createScanner()
                viewModel.state.value = viewModel.state.requireValue().copy(
                    email = email,
                    mode = value.mode
                )
                tracker.sendTrackEventPairs(
                    "Email Step - QR Code Viewfinder Opened",
                    "email" to email
                )
                return
            }

            is ScanErrorEvent -> {
                // A failed scan gives a plain ERROR with a generic title, unlike the camera
                // refusal, which uses ERROR_WITH_ACTION.
                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = QrCodeAction.ERROR,
                    error = StateError(
                        titleResId = R.string.error_payment_generic,
                        messageResId = R.string.otp_verification_photo_exception,
                        iconResId = R.drawable.ic_exclamation_mark
                    )
                )
                return
            }

            is PermissionResultIntent -> {
                val result = value.result

                // A result of 0 starts the camera. Any other code, or no result at all, is treated
                // as denied: the error offers the app's settings, where the camera can be allowed.
                if (result != null) {
                    if (result == 0) {
                        viewModel.state.value = viewModel.state.requireValue().copy(
                            type = QrCodeAction.CREATE_SCANNER
                        )
                        return
                    }
                    viewModel.state.value = viewModel.state.requireValue().copy(
                        type = QrCodeAction.ERROR_WITH_ACTION, error = CAMERA_REFUSED
                    )
                    return
                }

                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = QrCodeAction.ERROR_WITH_ACTION, error = CAMERA_REFUSED
                )
            }

            is RestoreIntent -> {
                // A bundle without the "instance.state" entry falls back to the default state,
                // which resets the mode to ONBOARDING and drops the email.
                viewModel.state.value = value.bundle.getParcelable<QrCodeState>(
                    "instance.state"
                ) ?: QrCodeState()
                return
            }
        }
    }

    /**
     * One shared StateError instance serves both denied-permission paths.
     */
    private companion object {
        /** The camera was refused: the scanner needs it. */
        val CAMERA_REFUSED = StateError(
            titleResId = R.string.qr_code_camera_refused_title,
            messageResId = R.string.qr_code_camera_refused_message,
            iconResId = R.drawable.ic_exclamation_mark
        )
    }
}
