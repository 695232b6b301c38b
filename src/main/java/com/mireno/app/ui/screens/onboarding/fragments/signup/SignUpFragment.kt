/*
 * Runs the sign-up form screen. It passes the email navigation argument to the view model,
 * observes the view model's state, and wires each input, the submit button and the two terms links
 * to handler objects. The same handler classes are reused with different integer arguments at each
 * call site. Submitting collects the current form values and dispatches them as a create-user
 * intent.
 */
package com.mireno.app.ui.screens.onboarding.fragments.signup

import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.mireno.app.R
import com.mireno.app.databinding.FragmentSignupBinding
import app.core.ClickableSpanInfo
import app.core.KeyboardHelper
import app.core.SearchEditorActionListener
import app.core.setAutofillHintsCompat as setAutofillHints
import app.core.addTextChangedAction as setOnTextChanged
import app.core4.ClickableTextSpanner
import app.core4.viewBinding
import java.util.Locale
import javax.inject.Inject
import app.signup.flow.CreateNewUserIntent
import app.card.SignUpFields
import androidx.lifecycle.Observer
import app.signup.flow.InitArgumentsIntent
import signupflow.SignUpBaseFragment
import app.signup.flow.SignUpEventHandler
import app.signup.flow.SignUpFragmentAction
import signupflow.SignUpFragmentArgs
import app.signup.flow.SignUpLinkClickListener
import app.analytics2.ElementTapped

class SignUpFragment : SignUpBaseFragment() {
    override val layoutResId: Int
        get() = R.layout.fragment_signup_right_form
    val binding by viewBinding(FragmentSignupBinding::bind)
    val viewModel: SignUpViewModel by viewModels()

    @Inject
    lateinit var keyboardManager: KeyboardHelper

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onActivityCreated runs after onViewCreated, so the listeners are already wired when the
        // initial arguments are dispatched.
        viewModel.dispatch(
            InitArgumentsIntent(
                navArgs<SignUpFragmentArgs>().value.email
            )
        )

        // Observing with the view lifecycle owner stops state delivery once the view is destroyed.
        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            Observer<app.signup.flow.SignUpState>(SignUpEventHandler(this, 2))
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The form is read at tap time, not when the listener is set.
            submitButton.setOnClickListener { viewModel.dispatch(CreateNewUserIntent(collectFormData())) }
            // Attaches an analytics element descriptor to the button under a view tag key.
            submitButton.setTag(R.id.employee_adapter, ElementTapped("submit"))

            // Autofill hint
            nameInput.setAutofillHints("personName")
            nameInput.setOnTextChanged(SignUpEventHandler(this@SignUpFragment, 0))

            // Focus
            keyboardManager.requestFocusWhenReady(nameInput)

            // The keyboard action on the name field runs a fragment action. The phone and email
            // fields below do the same with their own numbers.
            nameInput.setOnEditorActionListener(SearchEditorActionListener({ SignUpFragmentAction(this@SignUpFragment, 1).invoke() }, 0))

            phoneInput.onCountryCodeChanged = { SignUpFragmentAction(this@SignUpFragment, 2)() }

            phoneInput.onNumberChanged = { SignUpFragmentAction(this@SignUpFragment, 3)() }

            phoneInput.onEditorAction = { SignUpFragmentAction(this@SignUpFragment, 4)() }

            emailInput.setOnTextChanged(SignUpEventHandler(this@SignUpFragment, 1))

            emailInput.setOnEditorActionListener(SearchEditorActionListener({ SignUpFragmentAction(this@SignUpFragment, 5).invoke() }, 0))

            // The two link texts are inserted into the formatted message. The same strings are
            // then passed as ClickableSpanInfo, so the spans match the inserted words. The privacy
            // policy text is lowercased with the device locale before it is used in both places.
            val disclaimerText = getString(R.string.login_message_end_round)
            val matchedText = getString(R.string.privacy_policy).lowercase(Locale.getDefault())
            val text = getString(R.string.login_card_message_end_0, disclaimerText, matchedText)

            // A movement method of this kind is needed for the clickable spans to receive taps.
            termsText.movementMethod = LinkMovementMethod()
            val clickInfos = listOf(
                ClickableSpanInfo(
                    disclaimerText,
                    SignUpLinkClickListener(this@SignUpFragment, 0)
                ),
                ClickableSpanInfo(matchedText, SignUpLinkClickListener(this@SignUpFragment, 1))
            )
            termsText.text = SpannableString(text).also { spannableString ->
                ClickableTextSpanner.applyClickableSpans(spannableString, clickInfos)
            }
        }
    }

    /**
     * The name and company are trimmed, and the phone is taken with its country code from the
     * phone input. The email is not part of these fields.
     */
    fun collectFormData(): SignUpFields {
        return with(binding) {
            SignUpFields(
                fullName = nameInput.text.toString().trim(),
                phoneNumber = phoneInput.phoneNumberWithCountryCode,
                company = companyInput.text.toString().trim()
            )
        }
    }
}
