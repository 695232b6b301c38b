/*
 * Handles three kinds of callback from the user-info edit screen, chosen by kind: a submit click,
 * a state update from the view model, and text changes in the full-name field. A state update sets
 * up the screen for editing either the name or the phone number, based on the request key. It also
 * reacts to error, finish and completion states, then refreshes the progress bar and submit
 * button. Name text changes go back to the view model as CheckFullNameIntent events, which in turn
 * produce new states for this handler.
 */
package app.profile.userinfo

import android.view.View
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import app.core.setAutofillHintsCompat
import app.core.addTextChangedAction as setOnTextChanged
import app.core.showErrorSnackbarForBaseActivity
import kotlin.jvm.internal.Lambda
import app.navigation.ComposeHelpers

class ChangeUserInfoHandler(
    private val activity: ChangeUserInfoActivity,
    private val kind: Int
) : Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * The cast must match kind: 0 needs a View, 1 a ChangeUserInfoState, and any other kind a
     * String. A wrong type throws ClassCastException.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                param as View
                activity.keyboardManager.hideKeyboard(activity.binding.fullNameInput)
                activity.submitUserInfo()
            }
            1 -> {
                param as ChangeUserInfoState
                // Branches on the position of the state type in its enum. Ordinals not listed here
                // skip to the progress and button refresh below.
                when (param.type.ordinal) {
                    1 -> {
                        activity.showErrorSnackbarForBaseActivity(param.error)
                    }
                    2, 6 -> {
                        val requestKey = param.requestKey
                        // These states must carry both a request key and a country code, or an
                        // IllegalStateException stops the update.
                        val intRequire = requestKey?.toInt()
                            ?: throw IllegalStateException(ComposeHelpers.notFoundMessage(Integer::class.java, " is not found."))
                        val phoneNumberCountryCode = param.phoneNumberCountryCode
                            ?: throw IllegalStateException(ComposeHelpers.notFoundMessage(String::class.java, " is not found."))
                        // 1234 edits the full name, 1235 the phone number
                        if (intRequire == 1234) {
                            val envoyToolbar = activity.binding.toolbar
                            val string = activity.getString(R.string.user_info_update_name_loading_edit_text_hint)
                            envoyToolbar.setTitle(string)
                            // Only the name field shows.
                            activity.binding.phoneNumberLayout.setVisibility(View.GONE)
                            activity.binding.fullNameLayout.setVisibility(View.VISIBLE)
                            val editText = activity.binding.fullNameInput
                            editText.setAutofillHintsCompat("personName")
                            val fullName = param.fullName
                            editText.setText(fullName)
                            editText.setOnTextChanged(ChangeUserInfoHandler(activity, 2))
                        } else {
                            // Any key other than 1234 or 1235 is rejected with
                            // IllegalArgumentException.
                            if (intRequire != 1235) {
                                throw IllegalArgumentException("Invalid request key: ${intRequire}")
                            }
                            val envoyToolbar = activity.binding.toolbar
                            val string = activity.getString(R.string.user_info_update_phone_loading_edit_text_hint)
                            envoyToolbar.setTitle(string)
                            activity.binding.phoneNumberLayout.setVisibility(View.VISIBLE)
                            activity.binding.fullNameLayout.setVisibility(View.GONE)
                            // Country-code and number edits both revalidate the full number
                            // through ChangeUserInfoSetup kinds 0 and 1. The editor action, kind
                            // 2, submits only when the current state is valid.
                            activity.binding.phoneNumberLayout.onCountryCodeChanged = { ChangeUserInfoSetup(activity, 0)() }
                            activity.binding.phoneNumberLayout.onNumberChanged = { ChangeUserInfoSetup(activity, 1)() }
                            activity.binding.phoneNumberLayout.onEditorAction = { ChangeUserInfoSetup(activity, 2)() }
                            activity.binding.phoneNumberLayout.countryCode = phoneNumberCountryCode
                            val phoneNumber = param.phoneNumber
                            // A null number leaves the field's current contents as they are.
                            if (phoneNumber != null) {
                                activity.binding.phoneNumberLayout.phoneNumber = phoneNumber
                            }
                        }
                    }
                    5 -> {
                        activity.finish()
                    }
                    7 -> {
                        activity.keyboardManager.hideKeyboard(activity.binding.fullNameInput)
                        // Completion hides the keyboard and hands result code 1236 back before
                        // closing.
                        activity.setResult(1236)
                        activity.finish()
                    }
                }
                val progressBar: View = activity.binding.progressBar
                val z = param.type == ChangeUserInfoType.LOADING
                // 0 and 8 are View.VISIBLE and View.GONE. The button needs valid input and no load
                // in progress, so valid input during LOADING still leaves it disabled.
                progressBar.setVisibility(if (z) 0 else 8)
                activity.binding.submitButton.setEnabled(param.isInputValid && !z)
            }
            else -> {
                // Any kind other than 0 or 1 receives the edited full-name text, as registered
                // above with kind 2.
                val text = param as String
                activity.viewModel.handleIntent(CheckFullNameIntent(text))
            }
        }
    }
}
