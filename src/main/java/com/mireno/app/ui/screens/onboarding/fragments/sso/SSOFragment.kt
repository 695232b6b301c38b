/*
 * Hosts the SSO confirmation screen. On recreation it restores a base SSOState and renders every
 * state from SSOViewModel while its view is alive. It then passes the activity's launch Uri,
 * wrapped in ParseDeepLinkIntent, to handleIntent in the view model's scope. Only a base state is
 * saved, so an error shown before recreation is not brought back.
 */
package com.mireno.app.ui.screens.onboarding.fragments.sso

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.mireno.app.R
import com.mireno.app.databinding.FragmentComposeBinding
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import kotlinx.coroutines.launch
import app.sso.ParseDeepLinkIntent
import sso.SSOBaseFragment
import app.sso.SSOState
import app.sso.SSOStateType
import sso.handleIntent
import sso.renderState

@AndroidEntryPoint
class SSOFragment : SSOBaseFragment() {

    override val layoutResId = R.layout.fragment_compose

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    private val ssoViewModel by viewModels<SSOViewModel>()

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val key = "instance.state." + SSOViewModel::class.simpleName
        ssoViewModel.getStateLiveData().requireValue()
        // Only a base state is kept across recreation
        outState.putParcelableIfSmall(
            key,
            SSOState(SSOStateType.BASE, null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A saved key restores BASE with no error, and a missing key falls back to the default
        // SSOState(). Either replaces whatever state the surviving view model held.
        savedInstanceState?.let { bundle ->
            val parcelable = bundle.getParcelable<SSOState>(
                "instance.state." + SSOViewModel::class.simpleName
            )
            val restoredState = when (parcelable != null) {
                true -> SSOState(SSOStateType.BASE, null)
                false -> SSOState()
            }
            ssoViewModel.getStateLiveData().value = restoredState
        }
        ssoViewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            renderState(state)
        }

        // Read from the hosting activity's intent. It is null when the activity has no data Uri or
        // the fragment is detached, and it is wrapped as it is.
        val deepLinkUri = activity?.intent?.data
        val intent = ParseDeepLinkIntent(deepLinkUri)
        // Runs on every onViewCreated, including after recreation, so the same activity intent is
        // handled again each time.
        with(ssoViewModel) {
            viewModelScope.launch {
                handleIntent(intent)
            }
        }
    }
}
