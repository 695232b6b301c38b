/*
 * Click handler, usable as a plain (View) -> Unit function, that retries an email step for a fixed
 * address: index 0 reruns the SSO status check and any other index resubmits the email.
 */
package onboarding.email

import android.view.View
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.onboarding.fragments.email.EmailViewModel
import kotlinx.coroutines.launch

class EmailClickListener(
    private val viewModel: EmailViewModel,
    private val email: String,
    private val index: Int,
) : (View) -> Unit {
    override fun invoke(view: View) {
        when(index) {
            0 -> {
                // Launching in viewModelScope ties the retry to the view model's lifetime rather
                // than to the clicked view's.
                viewModel.viewModelScope.launch {
                    viewModel.checkSsoStatus(email)
                }
            }
            else -> {
                viewModel.viewModelScope.launch {
                    viewModel.submitEmailAddress(email)
                }
            }
        }
    }

}
