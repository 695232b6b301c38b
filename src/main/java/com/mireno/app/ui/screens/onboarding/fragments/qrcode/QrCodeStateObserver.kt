/*
 * Renders each QrCodeState onto QrCodeFragment, branching on the state's action type. The error
 * types show a snackbar. CREATE_SCANNER fetches the camera provider asynchronously and dispatches
 * it back to the view model together with the fragment. FORWARD either returns the scanned text to
 * the calling activity in DEBUG mode or navigates onward. ERROR also leaves the screen. Mode is
 * always read from the view model's current state, not from the observed one.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import android.content.Intent
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.mireno.app.R
import app.core4.navigateSafely
import app.core4.requireValue
import app.onboarding.qrcode.InitializeCameraEvent
import app.onboarding.qrcode.QrCodeAction
import app.onboarding.qrcode.QrCodeEvent
import app.onboarding2.Destination
import app.core.SnackbarAction
import app.core.showErrorSnackbarIfVisible

class QrCodeStateObserver(
    private val fragment: QrCodeFragment
) : Function1<QrCodeState, Unit> {

    override operator fun invoke(state: QrCodeState) {
        val error = state.error
        when (state.type) {
            // BASE needs no action; a saved state is stored with this type.
            QrCodeAction.BASE -> Unit
            QrCodeAction.REQUEST_CAMERA_PERMISSIONS -> {
                fragment.showErrorSnackbarIfVisible(
                    error = error
                )
            }
            QrCodeAction.CREATE_SCANNER -> {
                // When isViewReady is false the update is dropped, and nothing here retries it.
                if (!fragment.isViewReady()) {
                    return
                }

                // Check if the fragment is visible
                if (fragment.userVisibleHint) {
                    // Initialize and start the camera source
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(fragment.requireContext())
                    // The listener runs on the main executor after the provider future completes,
                    // so get() returns without waiting.
                    cameraProviderFuture.addListener({
                        val cameraProvider = cameraProviderFuture.get()
                        fragment.viewModel.dispatch(
                            InitializeCameraEvent(
                                fragment = fragment,
                                cameraProvider = cameraProvider
                            )
                        )
                    }, fragment.mainThreadExecutor)
                }
            }
            QrCodeAction.FORWARD -> {
                if (!fragment.isViewReady()) {
                    return
                }

                // Mode comes from the view model's latest state, while destination and scanned
                // text come from the state being rendered.
                val currentState = fragment.viewModel.state.requireValue()
                val mode = currentState.mode
                val destination = state.destination
                val capturedData = state.parsedString
                if (mode == QrCodeFragment.Mode.DEBUG) {
                    // In debug mode the scanned token is handed back to the calling activity.
                    when (destination) {
                        Destination.JWT_RESULT -> {
                            val activity = fragment.activity
                            if (activity != null) {
                                val data = Intent().apply {
                                    putExtra("jwt", capturedData)
                                }

                                // Returns the scanned text under the extra "jwt" with result code
                                // 3201 and closes the activity; nothing happens if the fragment is
                                // detached.
                                activity.setResult(3201, data)
                                activity.finish()
                            }
                        }
                        else -> Unit
                    }
                    // DEBUG mode never navigates, whatever the destination.
                    return
                }

                val navController = fragment.view?.findNavController()
                // Navigation happens only while this fragment is the current destination, so a
                // repeated FORWARD state does nothing once the screen has been left.
                if (navController != null && navController.currentDestination?.id == R.id.qrcodeFragment) {
                    when (destination) {
                        Destination.QUICK_SIGN_TRANSACTION -> {
                            navController.navigateSafely(
                                R.id.quickSignTransactionFragment,
                                bundleOf(
                                    "email" to null,
                                    "url" to capturedData
                                )
                            )
                        }
                        else -> {
                            // Any other destination outside DEBUG mode ends in this exception.
                            throw IllegalStateException(
                                "Invalid destination $destination"
                            )
                        }
                    }
                }
            }
            QrCodeAction.ERROR -> {
                fragment.showErrorSnackbarIfVisible(
                    error = error
                )

                // After the snackbar, ONBOARDING pops back to the previous screen and DEBUG
                // finishes the whole activity.
                val currentState = fragment.viewModel.state.requireValue()
                when (currentState.mode) {
                    QrCodeFragment.Mode.ONBOARDING -> {
                        fragment.view?.findNavController()?.popBackStack()
                    }
                    QrCodeFragment.Mode.DEBUG -> fragment.activity?.finish()
                }
            }
            QrCodeAction.ERROR_WITH_ACTION -> {
                if (fragment.isViewReady()) {
                    fragment.showErrorSnackbarIfVisible(
                        error = error,
                        action = SnackbarAction(R.string.qr_code_state_observer_action, null, { _: android.view.View -> fragment.startActivity(Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", fragment.requireContext().packageName, null))) })
                    )
                }
            }
        }
    }
}
