package app.onboarding.qrcode

import androidx.camera.lifecycle.ProcessCameraProvider
import com.mireno.app.ui.screens.onboarding.fragments.qrcode.QrCodeFragment

/** The camera is ready: show its preview in [fragment] and scan its frames for QR codes. */
class InitializeCameraEvent(
    val fragment: QrCodeFragment,
    val cameraProvider: ProcessCameraProvider,
) : QrCodeEvent()
