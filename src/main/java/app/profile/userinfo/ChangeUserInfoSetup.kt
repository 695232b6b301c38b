/*
 * Provides zero-argument callbacks for the user-info edit screen, chosen by kind. Kinds 0 to 2
 * serve the phone field: both edit callbacks send the number with its country code for validation,
 * and the editor action submits only when the current state reports valid input. Kind 3 builds the
 * screen's view binding. Kind 4 and any other value return the activity's view model store and
 * default creation extras. The result is typed Any?, so callers cast it.
 */
package app.profile.userinfo

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import com.mireno.app.ui.views.EnvoyProgressBar
import com.mireno.app.ui.views.EnvoyToolbar
import com.mireno.app.ui.views.PhoneNumberInputLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mireno.app.databinding.ActivityChangeUserInfoBinding
import kotlin.jvm.internal.Lambda
import app.core4.LiveDataUtils

class ChangeUserInfoSetup(
    private val activity: ChangeUserInfoActivity,
    private val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.viewModel.handleIntent(CheckPhoneNumberIntent(activity.binding.phoneNumberLayout.phoneNumberWithCountryCode))
                return Unit
            }
            1 -> {
                activity.viewModel.handleIntent(CheckPhoneNumberIntent(activity.binding.phoneNumberLayout.phoneNumberWithCountryCode))
                return Unit
            }
            2 -> {
                // requireValue reads the current state. A keyboard submit is skipped while input
                // is invalid, in line with the submit button, which stays disabled in that case.
                if ((LiveDataUtils.requireValue(activity.viewModel.state) as ChangeUserInfoState).isInputValid) {
                    activity.submitPhoneNumber()
                }
                return Unit
            }
            3 -> {
                // Inflates the activity's view binding
                val layoutInflater = activity.layoutInflater
                // Inflated without a parent, so the root is not attached and takes no layout
                // params from a container.
                val view = layoutInflater.inflate(R.layout.activity_change_user_info, null, false)
                // missingId moves to each ID just before it is looked up, so a failed lookup names
                // the first missing view. For example, a missing toolbar reports toolbar_11.
                var missingId = R.id.full_name_input
                val fullNameInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.full_name_input)
                if (fullNameInput != null) {
                    missingId = R.id.full_name_layout
                    val fullNameLayout = ViewBindings.findChildViewById<TextInputLayout>(view, R.id.full_name_layout)
                    if (fullNameLayout != null) {
                        missingId = R.id.phone_number_layout
                        val phoneNumberLayout = ViewBindings.findChildViewById<PhoneNumberInputLayout>(view, R.id.phone_number_layout)
                        if (phoneNumberLayout != null) {
                            missingId = R.id.progress_bar_8
                            val progressBar = ViewBindings.findChildViewById<EnvoyProgressBar>(view, R.id.progress_bar_8)
                            if (progressBar != null) {
                                missingId = R.id.toolbar_11
                                val toolbar = ViewBindings.findChildViewById<EnvoyToolbar>(view, R.id.toolbar_11)
                                if (toolbar != null) {
                                    missingId = R.id.submit_button
                                    val submitButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.submit_button)
                                    if (submitButton != null) {
                                        // The inflated root must be a ConstraintLayout; any other
                                        // root type throws ClassCastException here.
                                        return ActivityChangeUserInfoBinding(
                                            view as ConstraintLayout, fullNameInput, fullNameLayout,
                                            phoneNumberLayout, progressBar, toolbar, submitButton
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            4 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
