/*
 * Sends the end-takeover mutation for one announcement and turns the response into screen state.
 * Success only changes the state type; both failure kinds show an error and write a log line, and
 * leave the state type as it was.
 */
package app.info

import app.apollo.RequestWrapper
import app.card.StateError
import app.core4.requireValue
import app.graphql.EndTakeOverMutation
import app.models.convert.networkError
import com.mireno.app.R
import com.mireno.app.ui.screens.info.DefaultInfoViewModel
import com.mireno.services.core.responses.EnvoyResponse
import timber.log.Timber

internal
    suspend
    fun DefaultInfoViewModel.endTakeOver(announcementId: String) {

    when (val response = repository.send(
        RequestWrapper(repository.client, EndTakeOverMutation(announcementId)),
        force = true
    )) {

        is EnvoyResponse.Success -> {
            // copy keeps mode, cards, announcement id and url, so only the type changes.
            _state.value = _state.requireValue().copy(type = InfoStateType.END_TAKE_OVER_SUCCESS)
        }

        is EnvoyResponse.ErrorResponse -> {
            showError(
                StateError(
                    titleResId = R.string.info_end_take_over_failure_title,
                    messageResId = R.string.info_end_take_over_failure_body,
                    iconResId = R.drawable.ic_error_active
                )
            )

            // The status code is only logged, not shown; the error uses fixed failure strings.
            Timber.e("Ending emergency takeover failed due to server error: " + response.statusCode)
        }

        is EnvoyResponse.NetworkError -> {
            showError(networkError())
            Timber.e("Ending emergency takeover failed due to network error.")
        }
    }
}
