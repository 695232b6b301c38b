/*
 * Runs the home shell screen: onCreate puts the saved or a fresh EnvoyState into the view model's
 * LiveData, inflates the layout and builds navigation, then observes that state and sends the view
 * model a fixed series of start-up intents. Navigation depends on the current user: a user with a
 * company gets the main graph and a tinted bottom bar, and anyone else gets only the account graph
 * with the bar hidden. Deep-link URIs from the launch intent and from onNewIntent reach the view
 * model as ParseDeepLinkIntent. onSaveInstanceState writes the state under the same key onCreate
 * reads.
 */
package com.mireno.app.ui.screens.envoy

import analytics.LoadTimeTracker
import analytics.stop
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController
import com.mireno.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.BottomNavBinding
import app.envoy.ui.ShowReviewPrompt
import app.envoy.ui.UpdateInstallResult
import app.envoy.ui.ShowActivityResult
import envoyscreen.BaseActivity
import app.envoy.ui.LoadCoworkers
import app.envoy.ui.DestroyIntent
import app.envoy.ui.EnvoyState
import app.envoy.ui.CardKind
import app.envoy.ui.CheckPermissions
import app.envoy.ui.ProfileNoticeCheck
import app.envoy.ui.FeatureCheck
import app.envoy.ui.ParseDeepLinkIntent
import app.envoy.ui.StateEffectHandler
import app.envoy.ui.TabNavigationListener
import app.envoy.ui.StartUpdateCheck
import app.envoy.ui.PrivacyPolicyCheck
import app.core4.putParcelableSafe as putParcelableValue
import app.core4.requireValue
import app.locationpicker2.CallbackObserver

@AndroidEntryPoint
class EnvoyActivity : BaseActivity() {
    /**
     * Comes from viewModels(), so the instance is kept across configuration changes and shared by
     * everything that asks this activity for it.
     */
    val viewModel: EnvoyViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate; the unsynchronized lazy
     * relies on access from the main thread only.
     */
    val binding: BottomNavBinding by lazy(LazyThreadSafetyMode.NONE) { BottomNavBinding.inflate(layoutInflater) }
    /**
     * Set only in setupNavigation, so onNewIntent and onSupportNavigateUp depend on onCreate
     * having got past the user check.
     */
    lateinit var navController: NavController
    lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Results with any other request code go only to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass the result to the ViewModel
        if (requestCode == 7214) {
            viewModel.dispatch(UpdateInstallResult(resultCode))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // nothing to set up without a valid user
        if (!isUserValid()) return

        // restore saved state on system kill
        viewModel.stateData.value =
            savedInstanceState?.getParcelable<EnvoyState>("envoyViewModel.state") ?: EnvoyState()
        // Must come before setupNavigation, because findFragmentById can only find the host
        // fragment once the layout is set.
        setContentView(binding.root)
        setupNavigation()

        // Ends the timer started before this screen, on every onCreate that passes the user check.
        LoadTimeTracker.stop("Load Time - Splash Screen to Home Screen")
        // A missing intent or missing extras count as false, so the second timer starts only when
        // the launcher set the flag.
        val shouldTraceLoad = intent?.extras?.getBoolean("trace_load", false) ?: false
        if (shouldTraceLoad) {
            LoadTimeTracker.start("Load Time - Home Screen Complete Load", null)
        }
        // A null destination selects white, so the first screen gets the same colour as home.
        updateStatusBarColor(null)
        // Attached after the state is assigned, so the observer's first value is the restored or
        // fresh state.
        viewModel.stateData.observe(this, CallbackObserver(StateEffectHandler(this, 0)))

        val deepLinkData = intent?.data
        val deeplinkBundle = intent?.extras
        // Only an intent carrying a data URI is routed; the extras go along even when they are
        // null.
        if (deepLinkData != null) {
            viewModel.dispatch(ParseDeepLinkIntent(deepLinkData, deeplinkBundle))
        }

        // ShowActivityResult and ShowReviewPrompt carry this activity; every dispatch starts its
        // own coroutine in the view model.
        viewModel.dispatch(ShowActivityResult(this, false))
        viewModel.dispatch(StartUpdateCheck)
        viewModel.dispatch(ShowReviewPrompt(this))
        viewModel.dispatch(CheckPermissions)
        viewModel.dispatch(PrivacyPolicyCheck)
        viewModel.dispatch(ProfileNoticeCheck)
        viewModel.dispatch(FeatureCheck)
        viewModel.dispatch(LoadCoworkers(false))
    }

    /**
     * Also runs on configuration changes, when the view model itself survives.
     */
    override fun onDestroy() {
        viewModel.dispatch(DestroyIntent)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // use navigation component deeplinking to route intents
        val data = intent.data
        val extras = intent.extras
        // The new intent is read from the parameter, because onNewIntent does not replace the
        // activity's own intent.
        if (data != null) {
            viewModel.dispatch(ParseDeepLinkIntent(data, extras))
        }
        // Passed to the navigation controller whether or not the intent has a data URI.
        navController.handleDeepLink(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The stored copy always has type BASE and no error, so a restored activity
        // never re-shows a saved error.
        outState.putParcelableValue(
            "envoyViewModel.state",
            viewModel.stateData.requireValue().copy(type = CardKind.BASE, error = null),
        )
    }

    /**
     * With the top-level set from setupNavigation, up is not offered on the tab roots.
     */
    override fun onSupportNavigateUp() = navController.navigateUp(appBarConfiguration)

    fun setupNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // A missing user counts as having no company and takes the account-only branch.
        val hasNoCompany = viewModel.userManager.currentUser?.hasNoCompany ?: true
        if (!hasNoCompany) {
            navController.setGraph(R.navigation.nav_main)
            binding.navigationView.visibility = View.VISIBLE
            binding.navigationView.menu.findItem(R.id.navigation_map).isVisible =
                viewModel.featureConfigManager.state.maps
            binding.navigationView.menu.findItem(R.id.navigation_member_directory).isVisible =
                viewModel.featureConfigManager.state.employeeDirectory
            // The AI tab is shown according to the employeeScheduling flag.
            binding.navigationView.menu.findItem(R.id.navigation_ai).isVisible =
                viewModel.featureConfigManager.state.employeeScheduling
            // Entries pair by index with the colors below: unchecked items use colorTextBody, the
            // checked item uses the user's secondary colour.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
            )
            val primaryColor = binding.navigationView.resources.getColor(R.color.colorTextBody, null)
            val secondaryColor = viewModel.userManager.getSecondaryColor()
            val colors = intArrayOf(primaryColor, secondaryColor)
            val colorStateList = ColorStateList(states, colors)
            binding.navigationView.itemIconTintList = colorStateList
            binding.navigationView.itemTextColor = colorStateList
            // setup navigation component
            binding.navigationView.setupWithNavController(navController)
            // Set after setupWithNavController, so it replaces the selection listener that call
            // installs and tab taps go to TabNavigationListener.
            binding.navigationView.setOnItemSelectedListener(TabNavigationListener(this))
            binding.navigationView.setOnItemReselectedListener(TabNavigationListener(this))
            // we set multiple top level destinations for the bottom nav, so we get a toolbar with no
            // back buttons by default
            appBarConfiguration = AppBarConfiguration(
                setOf(
                    R.navigation.nav_tab_home,
                    R.navigation.nav_tab_ai,
                    R.navigation.nav_tab_map,
                    R.navigation.nav_tab_directory,
                    R.navigation.nav_tab_account,
                ),
            )
        } else {
            // The account graph is both the whole graph and the only top-level destination.
            val topLevelDestinations = setOf(R.navigation.nav_tab_account)
            appBarConfiguration = AppBarConfiguration(topLevelDestinations)
            navController.setGraph(R.navigation.nav_tab_account)
            binding.navigationView.visibility = View.GONE
        }
    }

    /**
     * Home, member directory, map and null get a white status bar; every other destination gets a
     * transparent one.
     */
    fun updateStatusBarColor(destinationId: Int?) {
        val statusBarColor =
            if (destinationId == R.id.navigation_home || destinationId == R.id.navigation_member_directory || destinationId == R.id.navigation_map || destinationId == null) {
                android.R.color.white
            } else {
                android.R.color.transparent
            }
        // Without this flag the window does not draw the status bar background, and the colour set
        // below would have no effect.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = ContextCompat.getColor(this, statusBarColor)
    }
}
