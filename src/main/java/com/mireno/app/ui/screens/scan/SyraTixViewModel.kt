package com.mireno.app.ui.screens.scan

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import app.analytics2.AnalyticsTracker
import app.account.LocationManager2
import app.accounts.result.UserManager
import app.card.StateError
import app.core4.requireValue
import delivery.analytics.SyraTixAnalyticsJob
import app.delivery.scan.SyraTixIntent
import app.delivery.scan.SyraTixState
import com.mireno.app.delivery.scan.ScanStatus
import api.repository.EnvoyApiRepository
import auth.AuthTokenRepository
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.launch

internal class SyraTixViewModel(
            val context: Context,
    private val analytics: AnalyticsTracker,
    private val networkRepository: EnvoyApiRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val officeLocationManager: LocationManager2,
    private val userManager: UserManager
) : ViewModel() {
    /**
     * Seeded with an empty state so requireValue() has a value from the start.
     */
    private val stateLiveData by lazy { MutableLiveData(SyraTixState()) }
    private val scanStateLiveData by lazy { MutableLiveData<SyraTixState>() }

    private var lastScanTarget: SyraTixAnalyticsJob? = null

    /**
     * Reading either scanner before initScanners() runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var barcodeScanner: BarcodeScanner
    lateinit var textRecognizer: TextRecognizer

    init {
        viewModelScope.launch {
            observeScanState()
        }
    }

    fun showError(error: StateError) {
        // Setting value directly must happen on the main thread.
        state.value = state.requireValue().copy(ScanStatus.ERROR, error = error)
    }

    fun initScanners() {
        // Setup barcode scanner
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        barcodeScanner = BarcodeScanning.getClient(options)

        // Setup text recognizer
        textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        // The state moves to INIT_CAMERA only after both clients exist.
        state.value = state.requireValue().copy(ScanStatus.INIT_CAMERA)
    }

    val state
        get() = stateLiveData

    fun dispatch(intent: SyraTixIntent) {
        viewModelScope.launch { sendScanStateToChannel(intent) }
    }

    fun prepareScanTarget() {
        // With no areas, no new target is recorded and lastScanTarget keeps its previous value.
        if (state.requireValue().areas.isEmpty()) return
        lastScanTarget = SyraTixAnalyticsJob(
            userManager.requireUser().email,
            state.requireValue().currentItem.id
        )
    }

    companion object {
        /**
         * Lets Java callers use this as a static method on SyraTixViewModel.
         */
        @JvmStatic
        fun reportInitError(vm: SyraTixViewModel) {
            vm.showError(
                StateError(
                    titleResId = R.string.general_error_dialog_title,
                    messageResId = R.string.failed_load_data_error_message
                )
            )
        }
    }
}
