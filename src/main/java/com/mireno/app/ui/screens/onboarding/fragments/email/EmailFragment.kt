/*
 * Collects an email address for onboarding. The Next button is enabled only while the trimmed
 * input looks like an email, and either that button or the keyboard action sends the trimmed
 * address to EmailViewModel as a NextButtonClickIntent. The view model's state comes back through
 * EmailFragmentObserver, which shows the result.
 */
package com.mireno.app.ui.screens.onboarding.fragments.email

import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.core.KeyboardHelper
import app.core.SearchEditorActionListener
import app.core.setAutofillHintsCompat as setAutofillHints
import app.core.addTextChangedAction as setOnTextChanged
import app.core.showErrorSnackbarIfVisible
import app.core4.viewBinding
import com.mireno.app.R
import com.mireno.app.databinding.FragmentEmailBinding
import app.base.BaseFragment
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import onboarding.email.EmailFragmentObserver
import onboarding.email.NextButtonClickIntent

@AndroidEntryPoint
class EmailFragment : EmailBaseFragment() {
    override val layoutResId = R.layout.fragment_email
    val viewModel: EmailViewModel by viewModels()
    val onboardingViewModel: OnboardingViewModel by activityViewModels()
    val binding: FragmentEmailBinding by viewBinding(FragmentEmailBinding::bind)

    @Inject
    lateinit var keyboardManager: KeyboardHelper

    /**
     * Runs after onViewCreated, so the listeners are already in place when the first state
     * arrives.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // late state never reaches a dead view. EmailFragmentObserver shows every state: errors,
        // the sign-up and SSO dialogs, loading, and the step the sign-in goes on to.
        viewModel.state.observe(viewLifecycleOwner, EmailFragmentObserver(this, 1)::invoke)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextButton.setOnClickListener { submit() }
        binding.emailAddress.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        binding.emailAddress.setOnTextChanged { email ->
            binding.nextButton.isEnabled = Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches()
        }
        binding.emailAddress.setOnEditorActionListener(SearchEditorActionListener(::submit))
        keyboardManager.requestFocusWhenReady(binding.emailAddress)
    }

    /**
     * Trimming here as well as in the watcher keeps the sent address the same as the one that was
     * validated.
     */
    fun submit() {
        viewModel.submit(NextButtonClickIntent(binding.emailAddress.text.toString().trim()))
    }
}
