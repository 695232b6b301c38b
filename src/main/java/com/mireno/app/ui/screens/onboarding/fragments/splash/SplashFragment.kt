/*
 * Runs the splash screen as a fragment. On creation it marks two bottom-tab events busy and
 * mirrors its own lifecycle into the injected LifeCycleState flag. On each new view it shows the
 * Compose content and starts the splash flow in the view model's scope. The view model's state
 * LiveData is the only channel back: each state that carries a destination becomes a navigation
 * call, but only while the nav controller still sits on the splash destination. Saved instance
 * state keeps only a base state, so a recreated fragment starts again from BASE rather than from
 * an error or a destination.
 */
package com.mireno.app.ui.screens.onboarding.fragments.splash

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.mireno.app.R
import com.mireno.app.databinding.FragmentComposeBinding
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.onboarding.OnboardingViewModel
import com.mireno.app.ui.screens.permission.permission.fragments.Permission
import dagger.hilt.android.AndroidEntryPoint
import app.user.model.LifeCycleState
import app.core4.navigateSafely as navigateDirections
import app.core4.navigateSafely
import app.core4.navigateSafely as navigateWithArgs
import app.core4.putParcelableSafe as putParcelableIfSmall
import app.core4.requireValue
import app.core4.viewBinding
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bottomtab.BottomTabEvent
import app.onboarding2.Destination
import app.onboarding2.ProfilePhotoPromptEvent
import splash.AmenityFragment
import splash.SplashState
import splash.SplashStateType
import splash.startSplash

@AndroidEntryPoint
class SplashFragment : AmenityFragment() {

    /**
     * Set true in onCreate and onResume and false in onPause and onDestroy, so code reading it
     * sees whether this screen is in the foreground.
     */
    @Inject
    lateinit var lifeCycleState: LifeCycleState

    override val layoutResId = R.layout.fragment_compose

    private val binding by viewBinding(FragmentComposeBinding::bind)

    private val onboardingViewModel by activityViewModels<OnboardingViewModel>()

    val splashViewModel by viewModels<SplashViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Done in onCreate, before any view or splash flow exists, so it runs once per fragment
        // instance and not again when only the view is recreated.
        BottomTabEvent.SPLASH_SCREEN_IDLE.markBusy()
        BottomTabEvent.DEBUG_MENU_TRANSITION.markBusy()

        lifeCycleState.isResumed = true
    }

    override fun onDestroy() {
        super.onDestroy()

        lifeCycleState.isResumed = false
    }

    override fun onPause() {
        super.onPause()

        lifeCycleState.isResumed = false
    }

    override fun onResume() {
        super.onResume()
        lifeCycleState.isResumed = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val key = "instance.state." + SplashViewModel::class.simpleName
        splashViewModel.getStateLiveData().requireValue()
        // Only a base state is kept across recreation
        outState.putParcelableIfSmall(
            key,
            SplashState(SplashStateType.BASE, null)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only on recreation. A saved key yields BASE with no error, and a bundle without the
        // key falls back to the default SplashState(). Either way the LiveData's old ERROR or
        // destination state is replaced, so an earlier destination is not replayed to the new
        // view's observer.
        savedInstanceState?.let { bundle ->
            val parcelable = bundle.getParcelable<SplashState>(
                "instance.state." + SplashViewModel::class.simpleName
            )
            val restoredState = when (parcelable != null) {
                true -> SplashState(SplashStateType.BASE, null)
                false -> SplashState()
            }
            splashViewModel.getStateLiveData().value = restoredState
        }
        binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle. On the back stack the
            // fragment can outlive its view, so this ties the composition to the view instead.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SplashContent(this@SplashFragment)
            }
        }
        // The observer is tied to the view's lifecycle and removed with it. States without a
        // destination are ignored; a loaded user (DONE) goes on to the first onboarding step still missing, or to the
        // welcome screen when that user was signed out meanwhile (a refused token on the signed-out screen's start).
        splashViewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            state.destination?.let { destination ->
                navigateToDestination(if (destination != Destination.DONE) destination else if (splashViewModel.userManager.currentUser == null) Destination.WELCOME else onboardingViewModel.resolveStartDestination())
            }
        }
        // startSplash is an extension on the view model launched in viewModelScope. It survives
        // configuration changes, is cancelled when the view model is cleared, and is launched
        // again on every onViewCreated.
        with(splashViewModel) {
            viewModelScope.launch {
                startSplash()
            }
        }
    }

    /**
     * Does nothing when the view is gone or the current destination is no longer the splash one. A
     * late or repeated state emission after leaving the screen therefore cannot start a second
     * navigation.
     */
    private fun navigateToDestination(destination: Destination) {
        view?.findNavController()?.apply {
            when (currentDestination?.id) {
                R.id.splash -> {
                    // Branches follow the ordinals of the Destination entries
                    when (destination.ordinal) {
                        0 -> navigateSafely(R.id.splash_fragment)
                        2 -> navigateSafely(R.id.ui_action_lambda)
                        6 -> navigateSafely(R.id.splash_fragment_5)
                        7 -> navigateSafely(R.id.splash_fragment_2)
                        // The three permission ordinals share one target and differ only in the
                        // Permission argument under the "permission" key.
                        8 -> navigateSafely(
                            R.id.splash_fragment_4,
                            bundleOf("permission" to Permission.ONBOARDING_BLUETOOTH)
                        )
                        9 -> navigateSafely(
                            R.id.splash_fragment_4,
                            bundleOf("permission" to Permission.ONBOARDING_LOCATION)
                        )
                        // The picker mode is stored under "mode" by whichever interface
                        // LocationPickerMode implements. If it implements neither, the bundle goes
                        // out empty.
                        10 -> {
                            val mode = onboardingViewModel.resolvePickerMode()
                            val bundle = Bundle()
                            if (Parcelable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                bundle.putParcelable("mode", mode as Parcelable)
                            } else if (Serializable::class.java.isAssignableFrom(LocationPickerMode::class.java)) {
                                bundle.putSerializable("mode", mode as Serializable)
                            }
                            navigateWithArgs(R.id.splash_fragment_3, bundle)
                        }
                        11 -> navigateSafely(
                            R.id.splash_fragment_4,
                            bundleOf("permission" to Permission.ONBOARDING_NOTIFICATION)
                        )
                        // This ordinal does not navigate from here; it is sent as an event to the
                        // activity-scoped onboarding view model.
                        12 -> onboardingViewModel.dispatch(ProfilePhotoPromptEvent)
                        // Any ordinal not listed falls to the else branch and throws. Adding or
                        // reordering Destination entries therefore means updating this table.
                        17 -> navigateDirections(ActionOnlyNavDirections(R.id.ui_action_lambda_action))
                        else -> throw IllegalStateException("Unknown destination: $destination")
                    }
                }
                else -> Unit
            }
        }
    }
}
