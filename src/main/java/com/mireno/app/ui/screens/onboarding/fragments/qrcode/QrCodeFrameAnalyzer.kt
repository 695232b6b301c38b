package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import androidx.annotation.OptIn
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import app.onboarding.qrcode.ImageDetectionIntent
import com.google.mlkit.vision.common.InputImage

/**
 * Hands each camera frame to [viewModel] for QR scanning. The frame stays open until its scan
 * completes (the scanner closes it); a frame without an image is closed at once.
 */
class QrCodeFrameAnalyzer(
    private val viewModel: QrCodeViewModel,
    private val fragment: QrCodeFragment,
) : ImageAnalysis.Analyzer {

    @OptIn(ExperimentalGetImage::class)
    override fun analyze(proxy: ImageProxy) {
        val image = proxy.image
        if (image == null) {
            proxy.close()
            return
        }
        viewModel.dispatch(
            ImageDetectionIntent(InputImage.fromMediaImage(image, proxy.imageInfo.rotationDegrees), proxy, fragment)
        )
    }
}
