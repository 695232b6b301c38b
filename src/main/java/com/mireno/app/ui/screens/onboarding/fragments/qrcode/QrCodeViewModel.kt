/*
 * Holds the QR code screen's LiveData state and its event channel, both created lazily by their
 * initializers. At construction it starts QrCodeStateCollector in viewModelScope. dispatch
 * launches one coroutine per event, so events are sent asynchronously to the caller.
 */
package com.mireno.app.ui.screens.onboarding.fragments.qrcode

import app.analytics2.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import kotlinx.coroutines.launch
import app.onboarding.qrcode.QrCodeChannelFactory as EventFlowInitializer
import app.onboarding.qrcode.QrCodeEvent
import app.onboarding.qrcode.QrCodeSendCoroutine
import app.onboarding.qrcode.QrCodeStateCollector

class QrCodeViewModel(
    val analytics: AnalyticsTracker
) : ViewModel() {

    val state: MutableLiveData<QrCodeState> by lazy(QrCodeStateLiveDataInitializer)

    /**
     * eventFlow holds the Lazy itself, not its value, so callers reach the channel through .value.
     */
    val eventFlow = lazy(EventFlowInitializer)

    init {
        viewModelScope.launch(
            block = QrCodeStateCollector(this)
        )
    }

    /**
     * Must be set by createScanner before any read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var barcodeScanner: BarcodeScanner

    fun createScanner() {
        // Restricts the ML Kit scanner to QR codes only.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE
            )
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)
    }

    fun dispatch(event: QrCodeEvent) {
        viewModelScope.launch(block = QrCodeSendCoroutine(this, event))
    }
}
