/*
 * Hosts the Compose screen that asks a returning user to confirm their primary location; the
 * screen and this fragment share one MelvaRexViewModel. The fragment observes the view model's
 * LiveData and acts only on the state's destination. Depending on it, the user stays here,
 * onboarding moves on through the activity-scoped OnboardingViewModel, or the app navigates to the
 * location picker or the timeline. On first creation the fragment asks the view model to load the
 * primary location.
 */
package com.mireno.app.ui.screens.onboarding.fragments.melvarex

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentComposeBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import app.core4.navigateSafely
import app.core4.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import app.onboarding2.Destination
import app.onboarding2.ProfilePhotoPromptEvent
import primarylocation.BaseConfirmFragment
import primarylocation.ConfirmPrimaryLocationScreen
import melvarex.MelvaRexState
import primarylocation.InitialLocationIntent
import java.io.Serializable

@AndroidEntryPoint
class MelvaRexFragment : BaseConfirmFragment() {

    private val binding by viewBinding(FragmentComposeBinding::bind)
    private val onboardingViewModel: OnboardingViewModel by activityViewModels()
    override val layoutResId: Int = R.layout.fragment_compose
    val viewModel: MelvaRexViewModel by viewModels()

    fun initComposeView() : ComposeView {
        return binding.composeView.apply {
            // The composition is tied to the view's lifecycle rather than the fragment's. It is
            // therefore disposed together with the view the binding uses, for example when the
            // fragment goes to the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent { ConfirmPrimaryLocationScreen(viewModel = viewModel) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initComposeView()

        // State changes reach stateHandler only while the view is at least started. Because
        // LiveData keeps the latest value, a state set before then is still delivered.
        viewModel.state.observe(viewLifecycleOwner, ::stateHandler)

        savedInstanceState?.let {
            viewModel.saveState(it)
        } ?: viewModel.handleAction(InitialLocationIntent)
    }

    private fun stateHandler(state: MelvaRexState) {
        state.destination?.let { handleDestination(it) }
    }

    private fun handleDestination(destination: Destination) {
        // Without a view there is no NavController, and the LOCATION_PICKER and TIMELINE branches
        // then do nothing.
        val navController = view?.findNavController()
        // Any Destination value not listed below throws IllegalStateException.
        when (destination) {
            // The state's starting destination: the user stays on this screen.
            Destination.NONE -> Unit
            // Onboarding continues through the shared OnboardingViewModel rather than by
            // navigating from here.
            Destination.CONTINUE -> onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
            Destination.LOCATION_PICKER -> {
                if (navController != null) {
                    val mode = LocationPickerMode.ONBOARDING_RETURNING_USER_SELECT_PRIMARY_LOCATION
                    val bundle = Bundle()
                    // The mode is stored under "mode" as a Parcelable if LocationPickerMode
                    // implements Parcelable, and otherwise as a Serializable. A type that
                    // implements neither leaves the bundle empty.
                    if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                        bundle.putParcelable("mode", mode as Parcelable)
                    } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                        bundle.putSerializable("mode", mode)
                    }
                    navController.navigateSafely(R.id.locationPickerFragment, bundle)
                }
            }
            Destination.TIMELINE -> {
                if (navController != null) {
                    // This branch navigates through the action defined for this fragment, whereas
                    // the picker branch uses a destination id plus a bundle.
                    navController.navigateSafely(
                        ActionOnlyNavDirections(R.id.action_melvaRexFragment_to_timelineFragment)
                    )
                }
            }
            else -> throw IllegalStateException("Invalid destination: $destination")
        }
    }
}
