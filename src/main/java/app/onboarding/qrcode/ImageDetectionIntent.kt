/*
 * Event that carries a camera frame as an ML Kit image, together with its ImageProxy and the QR
 * code fragment.
 */
package app.onboarding.qrcode

import androidx.camera.core.ImageProxy
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment
import com.google.mlkit.vision.common.InputImage

data class ImageDetectionIntent(
    val image: InputImage,
    val imageProxy: ImageProxy,
    val fragment: QrCodeFragment
) : QrCodeEvent()
