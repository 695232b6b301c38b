/*
 * Runs the onboarding flow in one activity whose fragments sit under a navigation host. Screen
 * logic lives in OnboardingViewModel: the activity turns launch arguments, back presses, toolbar
 * up taps, lifecycle events and activity results into dispatched events. It reacts to state
 * through OnboardingEventHandler and to destinations through handleDestination. State is saved and
 * restored under one key with its type reset to BASE. In onCreate the layout must be set before
 * the nav controller is looked up, and the toolbar's up listener is set after NavigationUI so that
 * it replaces the default one.
 */
package com.mireno.app.ui.screens.onboarding

import analytics.LoadTimeTracker
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import app.navigation.OnboardingDestinationListener
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AppBarBinding
import environment.ApiEnvironment2
import app.core4.navigateSafely
import app.core4.putParcelableSafe
import app.core4.requireValue
import app.onboarding2.AccountMode
import onboardingflow.ActivityAttachedEvent
import app.onboarding2.AppUpdateInstallResultEvent
import app.onboarding2.BackNavigationIntent
import onboardingflow.CreateEvent
import app.onboarding2.Destination
import onboardingflow.DestroyEvent
import app.onboarding2.LaunchEvent
import onboardingflow.OnboardingBaseActivity
import app.onboarding2.OnboardingEventHandler
import app.onboarding2.OnboardingState
import app.onboarding2.OnboardingStateType
import app.onboarding2.SignedOutIntent

@AndroidEntryPoint
class OnboardingActivity : OnboardingBaseActivity() {
    /**
     * NONE skips locking; the binding is first read in onCreate on the main thread.
     */
    val binding: Lazy<AppBarBinding> = lazy(LazyThreadSafetyMode.NONE) {
        AppBarBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    val viewModel: OnboardingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            // A restored state keeps its data but restarts in BASE; a missing entry gives a
            // default state.
            viewModel.state.value = savedInstanceState
                .getParcelable<OnboardingState>("instance.state." + OnboardingViewModel::class.simpleName)
                ?.copy(type = OnboardingStateType.BASE) ?: OnboardingState()
        } else {
            // Null when the extra is absent or is not an ApiEnvironment2.
            val environment = intent.getSerializableExtra(
                "environment"
            ) as? ApiEnvironment2
            val stringExtra = intent.getStringExtra("mode")
            val launchMode = if (stringExtra != null) {
                // valueOf throws IllegalArgumentException for a string that is not an AccountMode
                // name; with no extra the mode is NO_ACCOUNTS.
                AccountMode.valueOf(stringExtra)
            } else AccountMode.NO_ACCOUNTS
            viewModel.dispatch(LaunchEvent(environment, launchMode))
        }

        setContentView(binding.value.root)
        setSupportActionBar(binding.value.toolbar)

        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        navController = findNavController(R.id.nav_host_fragment)

        NavigationUI.setupWithNavController(binding.value.toolbar, navController)
        // Replaces the listener installed by NavigationUI, so up taps go to the view model with
        // the current destination id.
        binding.value.toolbar.setNavigationOnClickListener { viewModel.dispatch(BackNavigationIntent(navController.currentDestination?.id)) }

        navController.addOnDestinationChangedListener(OnboardingDestinationListener(this))

        val currentState = viewModel.state.requireValue()
        // In add-account mode the flow jumps to request access, popping enterAskDialogFragment,
        // inclusive, from the back stack.
        if (currentState.mode == AccountMode.ADD_NEW_ACCOUNT) {
            navController.navigate(
                R.id.action_global_to_request_access, null, NavOptions.Builder().setPopUpTo(
                    R.id.enterAskDialogFragment, true
                ).build()
            )
        }

        viewModel.state.observe(this, OnboardingEventHandler(this))

        // A null or blank message dispatches nothing; the string template turns the CharSequence
        // into a String.
        intent.getCharSequenceExtra("on-signed-out-message")?.let { message ->
            if (!message.isBlank()) {
                viewModel.dispatch(SignedOutIntent(activity = this, message = "$message"))
            }
        }

        // Each dispatch starts its own coroutine in the view model, create first and attach
        // second.
        viewModel.dispatch(CreateEvent)
        viewModel.dispatch(ActivityAttachedEvent(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispatch(DestroyEvent)
    }

    /**
     * super is not called, so the view model decides every back press; the id is null when no
     * destination is current.
     */
    override fun onBackPressed() {
        viewModel.dispatch(
            BackNavigationIntent(
                navigationId = navController.currentDestination?.id
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.data != null) {
            // Cleared flags keep handleDeepLink from treating the intent as a new-task launch, and
            // setIntent makes getIntent return this intent afterwards.
            intent.flags = 0
            setIntent(intent)
            findNavController(R.id.nav_host_fragment).handleDeepLink(intent)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableSafe(
            "instance.state." + OnboardingViewModel::class.simpleName,
            viewModel.state.requireValue().copy(type = OnboardingStateType.BASE)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7214) {
            viewModel.dispatch(AppUpdateInstallResultEvent(resultCode))
        }
        // Finishes and relaunches with the current intent, so the flow starts over.
        if (requestCode == 100 && resultCode == 1) {
            finish()
            startActivity(intent)
        }
    }

    /**
     * Hides the toolbar, then picks an action by the destination's enum position. For two
     * positions the current fragment id chooses the next screen, and an id not listed does
     * nothing. Any unhandled position throws IllegalStateException after the toolbar is already
     * hidden.
     */
    fun handleDestination(destination: Destination, fragment: Int?) {
        binding.value.toolbar.setVisibility(View.GONE)
        // Destinations are matched by their position in the enum.
        when (destination.ordinal) {
            6 -> {
                when (fragment) {
                    R.id.dependency_8 -> navController.navigateSafely(R.id.onboarding_activity_2)
                    R.id.onboarding_activity_5 -> navController.navigateSafely(R.id.onboarding_activity_4)
                }
            }
            7 -> {
                when (fragment) {
                    R.id.dependency_8 -> navController.navigateSafely(R.id.onboarding_activity)
                    R.id.onboarding_activity_5 -> navController.navigateSafely(R.id.onboarding_activity_3)
                }
            }
            12 -> {
                val intent = Intent(this, EnvoyActivity::class.java)
                // Together the flags make EnvoyActivity the root of a new task, so back cannot
                // return to onboarding.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

                // trace_load is added only while that load-time timer is still recorded.
                if (LoadTimeTracker.timers.containsKey("Load Time - Splash Screen to Home Screen")) {
                    intent.putExtra("trace_load", true)
                }

                startActivity(intent)
                finish()
            }
            else -> throw IllegalStateException("Invalid destination: $destination")
        }
    }

}
