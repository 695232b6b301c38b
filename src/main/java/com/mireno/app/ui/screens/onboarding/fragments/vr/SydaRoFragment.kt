/*
 * Hosts the virtual-assistant setup step of onboarding as a Compose screen driven by
 * SydaRoViewModel, and turns the state it observes into navigation. When the state carries a
 * destination, navigateTo does one of three things: it requests the call permissions, opens the
 * location picker in onboarding mode, or hands off to the activity-wide OnboardingViewModel for
 * the profile-photo prompt. Permission answers come back through onRequestPermissionsResult and go
 * to the view model as a PermissionRequestResultIntent, which leads on to completeSetup.
 */
package com.mireno.app.ui.screens.onboarding.fragments.vr

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentComposeBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import app.core.PhotoUtils
import dagger.hilt.android.AndroidEntryPoint
import app.core4.navigateSafely
import app.core4.viewBinding
import java.io.Serializable
import app.onboarding2.Destination
import app.onboarding2.ProfilePhotoPromptEvent
import app.ui.vr.PermissionRequestResultIntent
import app.ui.vr.SydaRoFragmentBase

@AndroidEntryPoint
class SydaRoFragment : SydaRoFragmentBase() {

    override val layoutResId: Int = R.layout.fragment_compose

    private val binding by viewBinding(FragmentComposeBinding::bind)

    /**
     * Scoped to the host activity, so every onboarding step gets the same instance. The setup view
     * model below lives only as long as this fragment.
     */
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    private val virtualAssistantSetupViewModel: SydaRoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            // The composition is disposed with the fragment's view lifecycle, not the fragment's
            // own, so it does not outlive a destroyed view while the fragment waits on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                VirtualAssistantSetupScreen(viewModel = virtualAssistantSetupViewModel)
            }
        }

        // A state with no destination, such as the initial BASE state, does nothing. Any non-null
        // destination is acted on each time the observer receives it.
        virtualAssistantSetupViewModel.state.observe(viewLifecycleOwner) { state ->
            state.currentDestination?.let { navigateTo(it) }
        }

        savedInstanceState?.let { virtualAssistantSetupViewModel.saveState(savedInstanceState) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1984) {
            // Each grant code becomes true only for PERMISSION_GRANTED and is paired with its
            // permission by position. For example, [A, B] with [GRANTED, DENIED] gives {A=true,
            // B=false}. An empty result gives an empty map, for which all() is true.
            val permissionResults = grantResults
                .map { it == PackageManager.PERMISSION_GRANTED }
                .let { permissions.zip(it).toMap() }

            // A refusal leaves the user on the step, whose Continue asks again: only a grant goes on.
            if (permissionResults.values.all { it }) virtualAssistantSetupViewModel.dispatch(PermissionRequestResultIntent(permissionResults))
        }

        // Runs for every request code, not only this one, so PhotoUtils sees each result whatever
        // its code.
        PhotoUtils.onPhotoPermissionResult(this, requestCode, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        virtualAssistantSetupViewModel.saveState(outState)
    }

    private fun navigateTo(destination: Destination) {
        // This is null when the fragment has no view. In that case the location branch does
        // nothing, and the other branches do not use it.
        val navController = view?.findNavController()

        // Only the three destinations below are handled. Any other destination throws
        // IllegalStateException.
        when (destination) {
            // The step asks again for what the calls need; the answer comes back under 1984.
            Destination.CONFIRM_REQUIRED_PERMISSIONS -> {
                requestPermissions(callPermissions.toTypedArray(), 1984)
            }
            Destination.CONFIRM_LOCATION -> {
                if (navController != null) {
                    val mode = LocationPickerMode.ONBOARDING
                    val bundle = Bundle()
                    // The mode is stored in whichever form the enum supports
                    if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                        bundle.putParcelable("mode", mode as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                        bundle.putSerializable("mode", mode)
                    }
                    navController.navigateSafely(R.id.locationPickerActivity, bundle)
                }
            }
            Destination.PROFILE_PHOTO_PROMPT -> {
                onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
            }
            else -> throw IllegalStateException("Invalid destination: $destination")
        }
    }
}
