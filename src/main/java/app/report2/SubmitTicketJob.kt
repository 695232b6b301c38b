/*
 * Uploads each selected photo, then sends an add-ticket mutation that carries the resulting blob
 * ids together with the chosen category, location and description. Each photo passes through a
 * two-step upload: createDirectUpload returns a URL and headers, the file is sent there, and its
 * signedBlobId is collected. Any failed response logs, shows an error through the view model and
 * ends the job without sending the ticket. Missing data throws IllegalStateException. On success
 * it records an analytics event and sets the state to TICKET_CREATED with loading cleared.
 */
package app.report2

import com.apollographql.apollo3.api.Optional
import app.card.StateError
import uploads.createDirectUploadFile
import app.core4.requireValue
import app.graphql.AddTicketMutation
import app.models.convert.ErrorStateFactory
import app.schema.TicketLocationDescriptionInput
import com.mireno.app.R
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueViewModel
import com.mireno.services.core.responses.EnvoyResponse
import java.io.File
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import app.analytics2.sendTrackEventPairs

/**
 * Uploads the selected photos, then adds the new ticket.
 */
class SubmitTicketJob(private val viewModel: ReportIssueViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val state = viewModel.state.requireValue()

        // map uploads the photos one after another in list order, so fileKeys keeps that order. An
        // empty photo list makes no upload calls and sends an empty attachment list.
        val fileKeys: List<String> = state.photoList.map {
            // Get file path from photo data
            val path = (it.value as Uri).path ?: throw IllegalStateException("No file path?")
            val file = File(path)

            // Create request from file
            val request = createDirectUploadFile(viewModel.context, file, "user-tickets") ?: throw IllegalStateException("No File to upload")

            // Create direct upload URL
            when (val response = viewModel.networkRepository.createDirectUpload(request)) {
                is EnvoyResponse.Success -> {
                    // Upload the file to server
                    val upload = response.requiredResponse.createDirectUpload
                    // The headers must be an ArrayList or the cast throws. On success, return@map
                    // makes the blob id this photo's key.
                    when (viewModel.networkRepository.uploadFileWithMetadata(upload.url, upload.headers as ArrayList<String>, request)) {
                        is EnvoyResponse.Success -> return@map upload.signedBlobId
                        is EnvoyResponse.ErrorResponse -> {
                            Timber.e("Failed to upload photo for new ticket due to server error")
                            viewModel.showError(StateError(R.string.app_error, R.string.envoy_error_generic, iconResId = R.drawable.ic_error_icon))
                            // Because map is inline, this return leaves invoke itself, so later
                            // photos are not uploaded and no ticket is sent.
                            return
                        }
                        is EnvoyResponse.NetworkError -> {
                            Timber.e("Failed to upload photo for new ticket due to network error.")
                            viewModel.showError(ErrorStateFactory.networkError(null))
                            return
                        }
                    }
                }
                is EnvoyResponse.ErrorResponse -> {
                    Timber.e("Failed to upload photo for new ticket due to server error: ${response.statusCode}")
                    viewModel.showError(StateError(R.string.app_error, R.string.envoy_error_generic, iconResId = R.drawable.ic_error_icon))
                    return
                }
                is EnvoyResponse.NetworkError -> {
                    Timber.e("Failed to upload photo for new ticket due to network error.")
                    viewModel.showError(ErrorStateFactory.networkError(null))
                    return
                }
            }
        }

        // Once the files are uploaded correctly, add new ticket using the latest state
        val ticketState = viewModel.state.requireValue()
        // The state is read again so that category, description, location and priority reflect
        // edits made during the uploads; the photos still come from the first read.
        val category = ticketState.selectedCategory ?: throw IllegalStateException("No Category selected?")
        // The location id comes from officeLocationManager, not from the state, and a null id
        // throws.
        val locationId = viewModel.officeLocationManager.currentLocationId() ?: throw IllegalStateException("No location ID available to report an issue.")
        // An empty string counts as no location. For example, "" gives Optional.Absent and "Room
        // 4" gives Optional.Present; whitespace-only text is still sent.
        val locationDescription = ticketState.location?.let { if (it.isEmpty()) null else TicketLocationDescriptionInput(it) }
        val mutation = AddTicketMutation(
            attachments = Optional.Present(fileKeys),
            categoryId = category.id,
            description = ticketState.description,
            locationId = locationId,
            locationDescription = if (locationDescription == null) Optional.Absent else Optional.Present(locationDescription),
            requestType = ticketState.requestType,
            priority = ticketState.priority
        )
        // Any failure branch below only logs and calls showError; this job does not set the state
        // there.
        when (val response = viewModel.networkRepository.request(viewModel.networkRepository.client.mutation(mutation), true)) {
            is EnvoyResponse.Success -> {
                // The new ticket id is used only in the analytics event.
                val ticketId = response.requiredResponse.addTicket.id
                viewModel.analytics.sendTrackEventPairs("Ticket Submitted",
                    "screen" to "report_issue",
                    "ticket_id" to ticketId,
                    "ticket_category" to category.value,
                    "ticket_description" to ticketState.description,
                    "ticket_priority" to ticketState.priority.rawValue)

                // Copies the latest state rather than ticketState, so fields changed while the
                // request ran are kept.
                viewModel.state.postValue(viewModel.state.requireValue().copy(type = ReportIssueType.TICKET_CREATED, isLoading = false))
            }
            is EnvoyResponse.ErrorResponse -> {
                Timber.e("Failed to add new ticket due to server error: ${response.statusCode}")
                viewModel.showError(StateError(R.string.app_error, R.string.envoy_error_generic, iconResId = R.drawable.ic_error_icon))
            }
            is EnvoyResponse.NetworkError -> {
                Timber.e("Failed to add new ticket due to network error.")
                viewModel.showError(ErrorStateFactory.networkError(null))
            }
        }
    }

}
