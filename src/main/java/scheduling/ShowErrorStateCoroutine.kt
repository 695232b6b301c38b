/*
 * Puts a generic error with a retry action onto the scheduling UI state. DateErrorAction chooses
 * between that path and the view model's network-error state for a failed date.
 */
package scheduling

import android.view.View
import androidx.lifecycle.viewModelScope
import app.card.StateError
import app.core4.LiveDataUtils
import app.models.convert.ErrorStateFactory
import com.mireno.app.R
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import java.util.Date
import kotlinx.coroutines.launch

internal suspend fun showErrorStateCoroutine(
    viewModel: SchedulingViewModel,
    retryAction: (View) -> Unit
) {
    // Replaces the UI state with a copy that carries the error, with the retry action attached as
    // the error's action.
    viewModel.uiState.value = LiveDataUtils.requireValue(viewModel.uiState)
        .withError(
            StateError(
                titleResId = R.string.message_oops_something_went_wrong_title,
                messageResId = R.string.default_error_message,
                action = retryAction
            )
        )
}

/**
 * Shows an error for [date]: kind 0 sets the error on the UI state,
 * any other kind shows a network error.
 */
class DateErrorAction(
    private val viewModel: SchedulingViewModel,
    private val date: Date,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val retryAction = DateReloadAction(viewModel, date)
                // The update runs in viewModelScope because showErrorStateCoroutine is a suspend
                // function and invoke is not.
                viewModel.viewModelScope.launch { showErrorStateCoroutine(viewModel, retryAction) }
            }
            else -> viewModel.setError(ErrorStateFactory.networkError(DateReloadAction(viewModel, date)))
        }
    }
}
