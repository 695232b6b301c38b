/*
 * Writes the scan state's bitmap to a JPEG temp file in the cache directory, sends queue-timing
 * analytics, uploads the file with the user's auth token, and deletes it. The outcome goes back
 * through the view model. Success sends two more analytics events and sets the state type to
 * SUCCESS. An error response calls reportInitError, and a network error shows an error state
 * carrying NavigateBackAction. All timings are read from and written to the shared
 * deliveryAnalyticsJob.
 */
package app.delivery.scan

import android.graphics.Bitmap
import app.actions.NavigateBackAction
import app.core4.requireValue
import app.delivery.scan.DeliveryScanStateType as DeliveryImageUploadStatus
import app.ui.events.sendTrackEventPairs
import app.models.convert.ErrorStateFactory
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

suspend fun uploadDeliveryImage(viewModel: DeliveryScanViewModel, itemId: String, deliveryId: String) {
    val context = viewModel.context
    // State is read once here, and the bitmap written below comes from this snapshot.
    val currentState = viewModel.state.requireValue()
    var deliveryImage: File? = null
    try {
        deliveryImage = File.createTempFile("envoy_", ".jpg", context.cacheDir)
        deliveryImage?.let { file ->
            FileOutputStream(file).use { stream ->
                currentState.scanBitmap?.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                stream.flush()
            }
        } ?: Timber.e("ERROR: Failed to create temp file for bitmap.")
    } catch (e: IOException) {
        Timber.e(e, "ERROR: Failed to create image file from bitmap")
        // Removes a partly written file, and nulling the reference sends control to the error exit
        // below.
        deliveryImage?.delete()
        deliveryImage = null
    }
    // This is null when createTempFile or writing the bitmap threw. Otherwise the upload goes ahead.
    if (deliveryImage == null) {
        Timber.e("ERROR: Failed to upload image of delivery item: $itemId")
        viewModel.reportInitError()
        return
    }
    val job = viewModel.deliveryAnalyticsJob
    val analytics = viewModel.analytics
    val startTime = System.currentTimeMillis()
    val prevStart = job.startTime
    val captured = job.captureDuration
    // Queue time is the time elapsed since the job started, minus the capture time. Example: with
    // startTime 1000, capture 300 and now 5000, the queue time is 3700 ms.
    job.timeInQueue = startTime - prevStart - captured
    val timeQueue = job.timeInQueue
    analytics.sendTrackEventPairs(
        "Scan a Delivery - Upload Started",
        "delivery_area_id" to job.areaId,
        "email" to job.userEmail,
        "time_in_queue" to timeQueue,
        "job_uuid" to job.uid
    )
    val token = viewModel.userManager.authToken
    if (token == null) {
        Timber.e("ERROR: Failed to upload image of delivery item due to missing user access token")
        viewModel.reportInitError()
        // The temp file is removed on this early exit too, since the finally below is never
        // reached.
        deliveryImage.delete()
        return
    }
    // The finally block deletes the file whether uploadImage returns or throws, and a thrown
    // exception still propagates to the caller.
    val resp = try {
        viewModel.networkRepository.uploadImage(token, itemId, deliveryImage)
    } finally {
        deliveryImage.delete()
    }
    when (resp) {
        is EnvoyResponse.Success -> {
            val uploadEnd = System.currentTimeMillis()
            // Upload time is whatever remains of the elapsed time after queue and capture.
            // Example: start 1000, capture 300, queue 3700 and end 7000 give 2000 ms.
            job.uploadDuration = uploadEnd - job.timeInQueue - job.captureDuration - job.startTime
            // The clock is read again here, so totalTime can exceed the sum of its parts by the
            // gap between the two reads.
            job.totalTime = System.currentTimeMillis() - job.startTime
            analytics.sendTrackEventPairs(
                "Scan a Delivery - Upload Finished",
                "delivery_area_id" to job.areaId,
                "email" to job.userEmail,
                "time_in_queue" to job.timeInQueue,
                "upload_duration" to job.uploadDuration,
                "total_time" to job.totalTime,
                "job_uuid" to job.uid
            )
            // In this event match_type is fixed, and recipient_name and employee_id are always
            // sent as null.
            analytics.sendTrackEventPairs(
                "Scan a Delivery - Save Delivery Button Tapped",
                "delivery_id" to deliveryId,
                "delivery_area_id" to job.areaId,
                "match_type" to "substring_match",
                "recipient_name" to null,
                "employee_id" to null,
                "delivery_creation_method" to job.deliveryCreationMethod,
                "email" to job.userEmail,
                "time_in_queue" to job.timeInQueue,
                "upload_duration" to job.uploadDuration,
                "total_time" to job.totalTime,
                "job_uuid" to job.uid,
                "notes" to job.notes
            )
            // State is re-read rather than reusing currentState, so fields changed during the
            // upload are kept and only type changes.
            viewModel.state.value = viewModel.state.requireValue().copy(
                type = DeliveryImageUploadStatus.SUCCESS
            )
        }
        is EnvoyResponse.ErrorResponse -> {
            Timber.e("ERROR: Failed to upload image of delivery item: $itemId")
            viewModel.reportInitError()
        }
        is EnvoyResponse.NetworkError -> {
            // A network failure shows an error state whose action is built from the same item and
            // delivery ids.
            viewModel.showError(ErrorStateFactory.networkError(NavigateBackAction(viewModel, itemId, deliveryId)))
        }
    }
}
