/*
 * Drives the delivery label scan as a queue of intents: dispatch sends each one into an unlimited
 * channel, and the single collector that init starts passes them one at a time to
 * scanStateChanged. That method first writes the new SyraTixState to the LiveData, then runs any
 * side effect, so readLabel and createDelivery read the state just written. The ML Kit QR scanner
 * and text recognizer are created on CameraReadyIntent and closed in onCleared. State is written
 * with setValue, so every write must happen on the main thread, which viewModelScope's default
 * dispatcher provides.
 */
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
import delivery.analytics.DeliveryScanAnalyticsJob
import app.delivery.scan.DeliveryScanIntent
import app.delivery.scan.SyraTixState
import app.delivery.scan.DeliveryScanStateType as ScanStatus
import app.delivery.scan.CameraPermissionResultIntent
import app.delivery.scan.DeliveryNotesChangedIntent
import app.delivery.scan.DeliveryRecipientSelectedIntent
import app.delivery.scan.InitArgumentsIntent
import app.delivery.scan.PictureTakenIntent
import app.delivery.scan.RecipientAddedIntent
import app.delivery.scan.CameraReadyIntent
import app.delivery.scan.CaptureIntent
import app.delivery.scan.TakePictureIntent
import android.graphics.BitmapFactory
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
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
import app.delivery.scan.ClearSearchIntent
import app.delivery.scan.CloseCameraIntent
import app.delivery.scan.CreateDeliveryErrorListener
import app.delivery.scan.InitErrorListener
import app.delivery.scan.barcodeResultMapper
import app.delivery.scan.combineScanFlows
import app.delivery.scan.createDelivery
import app.delivery.scan.textResultMapper
import com.google.mlkit.vision.common.InputImage
import com.mireno.services.core.models.BoundingBox
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

class DeliveryScanViewModel(
            val context: Context,
    val analytics: AnalyticsTracker,
    val networkRepository: EnvoyApiRepository,
    val authTokenRepository: AuthTokenRepository,
    private val officeLocationManager: LocationManager2,
    val userManager: UserManager
) : ViewModel() {
    private val stateLiveData by lazy { MutableLiveData(SyraTixState()) }
    val scanStateLiveData = lazy { Channel<DeliveryScanIntent>(Channel.UNLIMITED) }

    /**
     * Stays null until prepareScanTarget runs with at least one delivery area.
     */
    private var lastScanTarget: DeliveryScanAnalyticsJob? = null

    /** The analytics job of the scan under way (prepareScanTarget starts it when the label's picture is read). */
    val deliveryAnalyticsJob: DeliveryScanAnalyticsJob get() = lastScanTarget!!

    /** The repository whose Apollo client sends the delivery's creation. */
    val graphQlClient get() = networkRepository

    /**
     * Both clients are set only by initScanners; onCleared checks isInitialized because the camera
     * may never have become ready.
     */
    lateinit var barcodeScanner: BarcodeScanner
    lateinit var textRecognizer: TextRecognizer

    /**
     * The collector must start before any intent is handled, so it is launched when the view model
     * is created.
     */
    init {
        viewModelScope.launch {
            observeScanState()
        }
    }

    /**
     * Keeps every other field of the current state and only switches the type to ERROR with the
     * given error.
     */
    fun showError(error: StateError) {
        state.value = state.requireValue().copy(ScanStatus.ERROR, error = error)
    }

    /**
     * Can run again on every CameraReadyIntent, but each client is created once per view model
     * because of the isInitialized checks.
     */
    fun initScanners() {
        // Setup barcode scanner
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        if (!::barcodeScanner.isInitialized) barcodeScanner = BarcodeScanning.getClient(options)

        // Setup text recognizer
        if (!::textRecognizer.isInitialized) textRecognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)

        // This runs even when both scanners already exist, so every CameraReadyIntent asks the
        // activity to start the camera again.
        state.value = state.requireValue().copy(ScanStatus.INIT_CAMERA)
    }

    override fun onCleared() {
        if (::barcodeScanner.isInitialized) barcodeScanner.close()
        if (::textRecognizer.isInitialized) textRecognizer.close()
        super.onCleared()
    }

    val state
        get() = stateLiveData

    fun dispatch(intent: DeliveryScanIntent) {
        viewModelScope.launch { sendScanStateToChannel(intent) }
    }

    fun prepareScanTarget() {
        // With no areas there is no active area to read, so the previous job, if any, stays in
        // place.
        if (state.requireValue().deliveryAreaList.isEmpty()) return
        lastScanTarget = DeliveryScanAnalyticsJob(
            userEmail = userManager.requireUser().email,
            areaId = state.requireValue().activeDeliveryArea().id
        )
    }

    /** Applies the intents sent through [dispatch], one at a time. */
    suspend fun observeScanState() {
        // This collection does not return while viewModelScope is alive, so it is the only reader
        // of the channel.
        scanStateLiveData.value.receiveAsFlow().collect { scanStateChanged(it) }
    }

    suspend fun sendScanStateToChannel(intent: DeliveryScanIntent) {
        scanStateLiveData.value.send(intent)
    }

    /** The scan state after [intent]. */
    fun scanStateChanged(intent: DeliveryScanIntent) {
        // Every branch below builds on this snapshot, except CameraReadyIntent, which rereads the
        // state after initScanners has set INIT_CAMERA.
        val current = state.requireValue()
        // Example: DeliveryNotesChangedIntent with notes "leave at desk" gives the current state
        // with type NOTES_CHANGED and those notes. An intent with no branch keeps the state as it
        // is, but setValue still notifies the observer, so the activity renders the current type
        // again.
        state.value = when (intent) {
            is InitArgumentsIntent -> current.copy(ScanStatus.INIT_ARGUMENTS, deliveryAreaList = intent.deliveryAreaList)
            is CameraPermissionResultIntent -> current.copy(ScanStatus.PERMISSION_RESULT, resultCode = intent.result)
            is PictureTakenIntent -> current.copy(ScanStatus.PICTURE_TAKEN, scanBitmap = BitmapFactory.decodeFile(intent.outputFile.path))
            is DeliveryRecipientSelectedIntent -> current.copy(ScanStatus.DELIVERY_RECIPIENT, recipient = intent.recipient)
            is RecipientAddedIntent -> current.copy(ScanStatus.DELIVERY_RECIPIENT, recipient = intent.recipient)
            is DeliveryNotesChangedIntent -> current.copy(ScanStatus.NOTES_CHANGED, notes = intent.notes)
            is ClearSearchIntent -> current.copy(ScanStatus.NOTES_CHANGED, notes = null)
            is CameraReadyIntent -> { initScanners(); state.requireValue() }
            is CaptureIntent, is TakePictureIntent -> current.copy(ScanStatus.CAPTURE)
            else -> current
        }
        // Side effects run only after the new state is set, so readLabel finds the decoded bitmap
        // and createDelivery finds the new notes.
        when (intent) {
            is PictureTakenIntent -> readLabel()
            is DeliveryNotesChangedIntent, is ClearSearchIntent -> {
                val recipientId = state.requireValue().recipient?.employeeId.toString()
                // Delivery creation runs in its own coroutine, so the collector can take the next
                // intent while it is under way.
                viewModelScope.launch { createDelivery(this@DeliveryScanViewModel, recipientId, state.requireValue().activeDeliveryArea().id) }
            }
            is CloseCameraIntent -> reportInitError()
            else -> Unit
        }
    }

    /**
     * Reads the label in the picture just taken: the QR codes that the barcode scanner finds and the text blocks
     * that the text recognizer finds go, as bounding boxes, to the label match (combineScanFlows). A scanner that
     * fails leaves the recipient to be chosen by hand (InitErrorListener).
     */
    fun readLabel() {
        // BitmapFactory.decodeFile returns null when the file cannot be decoded, and then the load
        // error is shown instead of a scan.
        val bitmap = state.requireValue().scanBitmap ?: return reportInitError()
        prepareScanTarget()
        // The listeners set these flags and flows, and combineScanFlows reads them to wait for
        // both scanners.
        val matchTargetComplete = Ref.BooleanRef()
        val ocrComplete = Ref.BooleanRef()
        val matchTargets = MutableStateFlow<List<BoundingBox>>(emptyList())
        val ocrResults = MutableStateFlow<List<BoundingBox>>(emptyList())
        // The combiner is launched before either scan starts, so it is already watching when the
        // first result arrives.
        viewModelScope.launch { combineScanFlows(matchTargets, ocrResults, matchTargetComplete, ocrComplete) }
        val image = InputImage.fromBitmap(bitmap, 0)
        // The barcode and text scans run at the same time on the same image, and each failure
        // listener gets the flag of its own scan.
        barcodeScanner.process(image)
            .addOnSuccessListener(barcodeResultMapper(matchTargetComplete, matchTargets))
            .addOnFailureListener(InitErrorListener(this, matchTargetComplete))
        textRecognizer.process(image)
            .addOnSuccessListener(textResultMapper(ocrComplete, ocrResults))
            .addOnFailureListener(CreateDeliveryErrorListener(this, ocrComplete))
    }

    /** Shows the scan's load error (the companion's [reportInitError] on this view model). */
    fun reportInitError() = reportInitError(this)

    companion object {
        @JvmStatic
        fun reportInitError(vm: DeliveryScanViewModel) {
            // Uses the general error title and the failed-to-load message whatever went wrong.
            vm.showError(
                StateError(
                    titleResId = R.string.general_error_dialog_title,
                    messageResId = R.string.failed_load_data_error_message
                )
            )
        }
    }
}
