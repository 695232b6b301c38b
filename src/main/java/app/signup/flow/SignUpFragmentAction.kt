package app.signup.flow

import com.mireno.app.ui.screens.onboarding.fragments.signup.SignUpFragment
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Actions of SignUpFragment: reading its arguments, moving focus, checking input and handling the phone number.
 */
class SignUpFragmentAction(
    private val fragment: SignUpFragment,
    private val capturedArgIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        // Each index picks one action; any index outside 0 to 5 returns the fragment itself
        // instead of Unit.
        when (capturedArgIndex) {
            // Null arguments are an error rather than an empty bundle, so callers always get a
            // non-null result.
            0 -> return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            1 -> {
                fragment.binding.phoneNumberInput.requestFocus()
                return Unit
            }
            2 -> {
                fragment.viewModel.dispatch(CheckSignUpInputIntent(fragment.collectFormData()))
                return Unit
            }
            3 -> {
                // Only a leading plus triggers country detection; any other input goes straight to
                // the normal input check.
                if (fragment.binding.phoneNumberInput.phoneNumber.startsWith("+")) {
                    val phoneNumber = fragment.binding.phoneNumberInput.phoneNumber
                    if (fragment.viewModel.phoneNumberValidator.getCountryCode(phoneNumber) != null) {
                        // Extract and apply the country code when the user types a leading +
                        val countryCode = fragment.viewModel.phoneNumberValidator.getCountryCode(fragment.binding.phoneNumberInput.phoneNumber)
                        if (countryCode != null) {
                            // getRegionCodeForCountryCode takes the calling code as an Int.
                            val code = countryCode.toInt()
                            
                            // Update the selector to show the matching country
                            fragment.binding.phoneNumberInput.countryCode = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(code)
                            
                            // Re-trigger to reformat with the newly selected country
                            fragment.binding.phoneNumberInput.phoneNumber = fragment.binding.phoneNumberInput.phoneNumber
                        } else {
                            throw IllegalStateException("Phone number is valid but can't get country code?")
                        }
                    } else {
                        // Remove + for invalid numbers
                        fragment.binding.phoneNumberInput.phoneNumber = fragment.binding.phoneNumberInput.phoneNumber.replace("+", "")
                    }
                } else {
                    // No leading + -> check the input as usual
                    fragment.viewModel.dispatch(CheckSignUpInputIntent(fragment.collectFormData()))
                }
                return Unit
            }
            4 -> {
                fragment.binding.fullNameInput.requestFocus()
                return Unit
            }
            5 -> {
                // Sends the same form data as the input check, but asks the view model to create
                // the account.
                fragment.viewModel.dispatch(CreateNewUserIntent(fragment.collectFormData()))
                return Unit
            }
            else -> return fragment
        }
    }
}
