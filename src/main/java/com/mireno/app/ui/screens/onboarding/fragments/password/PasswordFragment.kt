/*
 * Shows the password sign-in step. It passes its navigation arguments to PasswordViewModel on
 * start, sends the email and password on every edit and on sign-in, and renders each PasswordType
 * the view model publishes. IDLE and ERROR show the buttons, LOADING swaps them for a spinner, and
 * CHANGED toggles the primary button. AUTHENTICATED either restarts onboarding in DEBUG mode or
 * asks the activity-scoped OnboardingViewModel for the next destination and navigates there, and
 * the forgot-password link opens the reset screen with the typed address.
 */
package com.mireno.app.ui.screens.onboarding.fragments.password

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import app.core.KeyboardHelper
import app.core.SearchEditorActionListener
import app.core.SnackbarAction
import app.core.setAutofillHintsCompat as setAutofillHints
import app.core.addTextChangedAction as setOnTextChanged
import app.core.showErrorSnackbarIfVisible
import app.core.startActivityNewTask
import app.core4.navigateSafely
import extensions.navigateWithArgs
import app.core4.viewBinding
import com.mireno.app.R
import com.mireno.app.databinding.FragmentPasswordBinding
import app.base.BaseFragment
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import onboarding.password.PasswordType
import i3.SubmitCredentialsIntent
import app.onboarding2.Destination
import app.onboarding2.ProfilePhotoPromptEvent

@AndroidEntryPoint
class PasswordFragment : PasswordBaseFragment() {

    override val layoutResId = R.layout.fragment_password
    private val viewModel: PasswordViewModel by viewModels()
    /**
     * Scoped to the activity, so it is the same instance the other onboarding screens in that
     * activity use, and it picks where to go after sign-in.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()

    @Inject
    lateinit var keyboardManager: KeyboardHelper

    private val binding by viewBinding(FragmentPasswordBinding::bind)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // navArgs reads PasswordFragmentArgs.fromBundle on first access, so an absent mode becomes
        // ONBOARDING.
        val args: PasswordFragmentArgs by navArgs()
        // Sent on every activity creation, so after a configuration change the surviving view
        // model receives the arguments again.
        viewModel.handleIntent(
            InitArgumentsIntent(
                emailAddress = args.email,
                password = args.password,
                mode = args.mode
            )
        )
        // viewLifecycleOwner stops delivery once the view is gone, and LiveData replays the latest
        // state to this observer when the view is recreated.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state.type) {
                PasswordType.IDLE -> {
                    setPrimaryButtonVisibility(true)
                    setSecondaryButtonVisibility(true)
                    setLoadingIndicatorVisibility(false)
                }
                PasswordType.NEXT -> {
                }
                PasswordType.CHANGED -> {
                    // Only the enabled flag changes here, and visibility stays as the previous
                    // state set it.
                    binding.primaryButton.isEnabled = state.isInputValid
                }
                PasswordType.ERROR -> {
                    // Without a retry action the snackbar has no button and closes after 5000 ms,
                    // and the buttons come back so the user can try again.
                    val error = state.error
                    // With a retry action the snackbar stays until dismissed
                    showErrorSnackbarIfVisible(
                        error,
                        if (error?.action != null) SnackbarAction(R.string.retry, onClicked = error.action) else null,
                        if (error?.action != null) Snackbar.LENGTH_INDEFINITE else 5000
                    )
                    setPrimaryButtonVisibility(true)
                    setSecondaryButtonVisibility(true)
                    setLoadingIndicatorVisibility(false)
                }
                // The spinner replaces both buttons while a request runs.
                PasswordType.LOADING -> {
                    setPrimaryButtonVisibility(false)
                    setSecondaryButtonVisibility(false)
                    setLoadingIndicatorVisibility(true)
                }
                PasswordType.AUTHENTICATED -> {
                    // In DEBUG mode a successful sign-in restarts OnboardingActivity as a new task
                    // rather than moving through this graph.
                    if (state.mode == Mode.DEBUG) {
                        requireActivity().startActivityNewTask(
                            Intent(
                                requireActivity(),
                                OnboardingActivity::class.java
                            )
                        )
                    } else {
                        // The activity-scoped view model decides the next screen, and any value
                        // without a branch below ends in IllegalStateException.
                        val destination = onboardingViewModel.resolveStartDestination()
                        keyboardManager.hideKeyboard(binding.primaryButton)
                        // If the view is already gone there is nothing to navigate from, so this
                        // delivery is dropped.
                        val navController = this.view?.findNavController() ?: return@observe
                        // Navigates only while this screen is the current destination, so a state
                        // delivered after navigation has moved on does not fire these actions from
                        // another screen.
                        if (navController.currentDestination?.id == R.id.password_fragment) {
                            when (destination) {
                                Destination.LOCATION_PERMISSION ->
                                    navController.navigateSafely(R.id.go_location)
                                Destination.BLUETOOTH_PERMISSION -> {
                                    val permission = Permission.ONBOARDING_BLUETOOTH
                                    val bundle = Bundle()
                                    // Permission goes in as Parcelable if its class implements
                                    // that, or else as Serializable, and with neither the bundle
                                    // has no permission entry.
                                    if (Parcelable::class.java.isAssignableFrom(Permission::class.java)) {
                                        bundle.putParcelable("permission", permission as Parcelable)
                                    } else if (Serializable::class.java.isAssignableFrom(Permission::class.java)) {
                                        bundle.putSerializable("permission", permission as Serializable)
                                    }
                                    navController.navigateWithArgs(R.id.go_permission, bundle)
                                }
                                Destination.LOCATION_SERVICES -> {
                                    val permission = Permission.ONBOARDING_LOCATION
                                    val bundle = Bundle()
                                    // Same packing as the Bluetooth branch, with the location
                                    // permission.
                                    if (Parcelable::class.java.isAssignableFrom(Permission::class.java)) {
                                        bundle.putParcelable("permission", permission as Parcelable)
                                    } else if (Serializable::class.java.isAssignableFrom(Permission::class.java)) {
                                        bundle.putSerializable("permission", permission as Serializable)
                                    }
                                    navController.navigateWithArgs(R.id.go_permission, bundle)
                                }
                                Destination.NOTIFICATION_PERMISSION ->
                                    navController.navigateSafely(
                                        R.id.go_permission,
                                        bundleOf("permission" to Permission.ONBOARDING_NOTIFICATION)
                                    )
                                Destination.GET_CONNECTED -> {
                                    // The picker mode comes from the onboarding view model and is
                                    // packed under mode the same way as Permission above.
                                    val pickerMode = onboardingViewModel.resolvePickerMode()
                                    val bundle = Bundle()
                                    if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                        bundle.putParcelable("mode", pickerMode as Parcelable)
                                    } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                        bundle.putSerializable("mode", pickerMode as Serializable)
                                    }
                                    navController.navigateWithArgs(R.id.go_get_connected, bundle)
                                }
                                Destination.PROFILE_PHOTO_PROMPT ->
                                    onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
                                Destination.EMAIL -> {
                                    // ActionOnlyNavDirections wraps the action id with no
                                    // arguments.
                                    navController.navigateSafely(ActionOnlyNavDirections(R.id.go_email_update))
                                }
                                Destination.DETAILS -> {
                                    navController.navigateSafely(ActionOnlyNavDirections(R.id.go_details))
                                }
                                else -> throw IllegalStateException("Invalid destination: $destination")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.primaryButton.setOnClickListener {
            // Signs in with both fields as typed, through signIn rather than handleIntent.
            viewModel.signIn(binding.emailAddress.text.toString(), binding.password.text.toString())
        }
        binding.emailAddress.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
        // Every edit to either field sends the current pair so the view model can revalidate, and
        // the CHANGED branch above applies isInputValid to the primary button.
        binding.emailAddress.setOnTextChanged { submit() }
        binding.password.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        binding.password.setOnTextChanged { submit() }
        // The keyboard action key signs in the same way as the primary button.
        binding.password.setOnEditorActionListener(
            SearchEditorActionListener({
                viewModel.signIn(binding.emailAddress.text.toString(), binding.password.text.toString())
            }, 0)
        )
        keyboardManager.requestFocusWhenReady(binding.emailAddress)
        // Forgot password: on to the reset screen with the address typed so far. The debug menu's
        // host (PasswordActivity) has no navigation graph, so there the button does nothing.
        binding.view.setOnClickListener {
            // findNavController throws when the view has no NavController, and runCatching turns
            // that into null so the click is ignored.
            runCatching { it.findNavController() }.getOrNull()
                ?.navigateSafely(R.id.go_password_reset, bundleOf("email" to binding.emailAddress.text.toString()))
        }
    }

    /**
     * Reads both fields at call time, so each edit sends the current values of both.
     */
    internal fun submit() {
        viewModel.handleIntent(
            SubmitCredentialsIntent(
                emailAddress = binding.emailAddress.text.toString(),
                password = binding.password.text.toString()
            )
        )
    }

    private fun setPrimaryButtonVisibility(isVisible: Boolean) {
        binding.primaryButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The secondary button and its text are shown and hidden together.
     */
    private fun setSecondaryButtonVisibility(isVisible: Boolean) {
        binding.secondaryButton.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.secondaryText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setLoadingIndicatorVisibility(isVisible: Boolean) {
        binding.loadingIndicator.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Keep stops code shrinking from renaming or removing the enum, whose constants travel in
     * bundles by name.
     */
    @Keep
    enum class Mode {
        ONBOARDING,
        DEBUG
    }

    companion object
}
