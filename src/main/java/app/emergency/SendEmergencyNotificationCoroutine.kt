/*
 * Sends one announcement to the server and records the outcome in the view model. The body runs a
 * CreateAnnouncementMutation through the view model's repository. On success it builds an
 * Announcement from the returned fragment, logs a success event, and sets the state to
 * MESSAGE_SENT with that announcement. On a server error or a network error it logs a failure and
 * sets a StateError whose action retries with the same input.
 */
package app.emergency

import androidx.lifecycle.MutableLiveData
import app.card.Announcement
import app.card.StateError
import app.core4.requireValue
import app.graphql.CreateAnnouncementMutation
import app.apollo.RequestWrapper
import app.schema.AnnouncementInput
import com.mireno.app.R
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationViewModel
import com.mireno.services.core.responses.EnvoyResponse
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class SendEmergencyNotificationCoroutine(
    private val viewModel: SendEmergencyNotificationViewModel, private val input: AnnouncementInput
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        val repository = viewModel.repository
        val input = input
        val mutation = CreateAnnouncementMutation(input)
        // The result is checked against three response types below; any other type leaves the
        // state unchanged and still returns Unit.
        val valueOrThrow = repository.execute(RequestWrapper(repository.client, mutation), true)

        if (valueOrThrow is EnvoyResponse.Success) {
            val announcementFragment = valueOrThrow.requiredResponse.createAnnouncement.announcementFragment
            val fromFragment: Announcement = Announcement(announcementFragment)
            viewModel.logRecipientSelection(logEvent = "MOBILE_SEND_EMERGENCY_NOTIFICATION_SUCCESS")
            val stateData: MutableLiveData<SendEmergencyNotificationState> = viewModel.stateLiveData()
            val requireValue: SendEmergencyNotificationState = stateData.requireValue()
            // copy keeps every other field of the current state, so only the status and the
            // announcement change. Assigning LiveData.value requires the main thread.
            stateData.value = requireValue.copy(type = NotificationStatus.MESSAGE_SENT, announcement = fromFragment)
        } else {
            if (valueOrThrow is EnvoyResponse.ErrorResponse) {
                viewModel.logRecipientSelection(logError = "MOBILE_SEND_EMERGENCY_NOTIFICATION_FAILURE")
                // The error action calls sendMessage again with the same viewModel
                // and input, so a retry sends an identical announcement.
                viewModel.setError(StateError(
                    titleResId = R.string.location_picker_callback_message,
                    messageResId = R.string.load_rooms_continuation_error_2,
                    action = {
                        viewModel.sendMessage(input)
                    }
                ))
                Timber.e("Failed to send emergency notification due to a server error.")
            } else if (valueOrThrow is EnvoyResponse.NetworkError) {
                viewModel.logRecipientSelection(logError = "MOBILE_SEND_EMERGENCY_NOTIFICATION_FAILURE")
                // Unlike the server-error case, only a title resource is given here; the retry
                // action is the same.
                viewModel.setError(StateError(
                    titleResId = R.string.send_emergency_notification_coroutine_title_res_id, action = {
                        viewModel.sendMessage(input)
                    }
                ))
                Timber.e("Failed to send emergency notification due to network error.")
            }
        }
        return Unit
    }
}
