package app.onboarding.welcome

import android.view.View
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.onboarding.fragments.welcome.WelcomeViewModel
import kotlinx.coroutines.launch

/**
 * Click handler that launches work in the view model's scope.
 *
 * Type 0 launches [SubmitEmailContinuation], any other type [CheckSsoStatusContinuation].
 *
 * @param type The type of work to launch.
 */
class WelcomeClickHandler(
    private val viewModel: WelcomeViewModel,
    private val email: String,
    private val type: Int
) :( @JvmSuppressWildcards View                       ) -> @JvmSuppressWildcards Unit {
    /**
     * Each click launches a new coroutine in viewModelScope. Repeated clicks run at the same time,
     * and the work is cancelled when the view model is cleared.
     */
    override fun invoke(view: View) {
        when (type) {
            0 -> viewModel.viewModelScope.launch(block = SubmitEmailContinuation(viewModel, email))
            else -> viewModel.viewModelScope.launch(block = CheckSsoStatusContinuation(viewModel, email))
        }
    }
}
