/*
 * Turns the barcodes decoded from one camera frame into changes of the view model's QR state. In
 * onboarding mode, only a raw value with the sign-in prefix moves the state forward to
 * confirmation, and each other value is tracked as a non-match. In any other mode, every non-null
 * value forwards to the JWT result. Each match overwrites the last, so with several matching
 * barcodes the last one wins.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.common.Barcode
import app.core4.requireValue
import app.onboarding2.Destination
import app.onboarding.qrcode.QrCodeAction
import app.analytics2.AnalyticsTracker

class BarcodeScanCallback(
    private val fragment: QrCodeFragment,
    val proxy: ImageProxy,
    val viewModel: QrCodeViewModel,
    val email: String?
) : (List<Barcode>) -> Unit {
    override fun invoke(barcodes: List<Barcode>) {
        for (barcode in barcodes) {
            val strRawValue = barcode.rawValue

            if (strRawValue == null) {
                continue
            } else if (viewModel.state.requireValue().mode == QrCodeFragment.Mode.ONBOARDING) {
                val tracker = viewModel.analytics as AnalyticsTracker
                // The prefix match is case-sensitive. A hit is tracked as true and skips the false
                // tracking below through continue.
                if (strRawValue.startsWith("envoy://sign-in", false)) {
                    tracker.trackQrViewfinderOpened(email, true)

                    viewModel.state.value = viewModel.state.requireValue().copy(
                        type = QrCodeAction.FORWARD,
                        destination = Destination.CONFIRMATION,
                        parsedString = strRawValue
                    )
                    continue
                }
                tracker.trackQrViewfinderOpened(email, false)
            } else {
                viewModel.state.value = viewModel.state.requireValue().copy(
                    type = QrCodeAction.FORWARD,
                    destination = Destination.JWT_RESULT,
                    parsedString = strRawValue
                )
            }
        }

        // The frame is closed here only while the fragment is still added. QrCodeEventCollector
        // also closes the same proxy from the task's complete listener.
        if (fragment.isAdded) {
            proxy.close()
        }
    }
}
