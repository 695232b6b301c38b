/*
 * Hosts the welcome (e-mail entry) step of onboarding and reacts to WelcomeViewModel's state. UI
 * events from the Compose scaffold go to welcomeViewModel.dispatch. Each state change is then
 * matched on its MessageKind and either passed to the activity-wide OnboardingViewModel, fed back
 * into the welcome view model, or turned into navigation or a browser launch. An existing account
 * passes through the observer twice: EXISTING_ACCOUNT dispatches SignMeInIntent, the view model
 * answers with USER_LOGGED_IN, and that becomes a UserLoginEvent.
 */
package com.mireno.app.ui.screens.onboarding.fragments.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentComposeBinding
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.core4.navigateSafely
import app.core4.startActivitySafely
import app.graphql.BaseEnvoyApplication
import app.core4.viewBinding
import app.onboarding.welcome.MessageKind
import app.onboarding2.Destination
import welcome.WelcomeFragmentBase

@AndroidEntryPoint
class WelcomeFragment : WelcomeFragmentBase() {

    override val layoutResId: Int = R.layout.fragment_compose

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private val welcomeViewModel: WelcomeViewModel by viewModels()
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            // Disposes the composition when the lifecycle found in the view tree is destroyed,
            // which in a fragment ties it to the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                WelcomeComposeScaffold(
                    viewModel = welcomeViewModel,
                    eventHandler = welcomeViewModel::dispatch
                )
            }
        }

        // Kinds not matched below, such as BASE and ERROR, cause no action here.
        welcomeViewModel.state.observe(viewLifecycleOwner) { state ->
            when (state.type) {
                MessageKind.EMAIL, MessageKind.WAITLIST -> {
                    // The e-mail is asserted non-null for these kinds, so a state of one of these
                    // kinds without an address throws.
                    onboardingViewModel.dispatch(UserRegistrationCompletedEvent(state.email!!))
                }
                MessageKind.SKIP_WAITLIST_CREATE -> {
                    // Skipping passes no address on.
                    onboardingViewModel.dispatch(OnWaitlistCreated(null))
                }
                MessageKind.EXISTING_ACCOUNT -> {
                    welcomeViewModel.dispatch(SignMeInIntent(state.email!!))
                }
                MessageKind.USER_LOGGED_IN -> {
                    onboardingViewModel.dispatch(UserLoginEvent(state.email!!))
                }
                // The sign-in e-mail went out: the confirmation step shows the address it went to.
                // navigateSafely does nothing once the welcome screen is no longer current.
                MessageKind.NAVIGATION -> if (state.destination == Destination.CONFIRMATION) {
                    findNavController().navigateSafely(R.id.welcome_event_handler, bundleOf("email" to state.email))
                }
                MessageKind.DIALOG_DISPLAYED -> when (state.destination) {
                    // No account has this address: sign-up (request access) opens with it.
                    Destination.SIGNUP ->
                        findNavController().navigateSafely(R.id.action_global_to_request_access, bundleOf("email" to state.email))
                    // The organisation requires SAML: its sign-in page opens in the browser, which
                    // comes back to the app with the sign-in link (envoy://auth).
                    Destination.SSO -> state.organizationId?.let { organizationId ->
                        val environment = (requireActivity().application as BaseEnvoyApplication).apiEnvironment
                        // The current API environment builds the base URL for this organisation.
                        // With no organizationId, the surrounding let skips this and nothing
                        // opens.
                        val page = Intent(Intent.ACTION_VIEW, Uri.parse(environment.buildSSOBaseUrl(organizationId)))
                        // The chooser lets the user pick which browser opens the page.
                        requireContext().startActivitySafely(Intent.createChooser(page, "Choose browser"))
                    }
                    else -> Unit
                }
                else -> { }
            }
        }
    }
}
