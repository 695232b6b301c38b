/*
 * Builds the debug menu screen and passes what happens on it to the view model. Each menu row gets
 * a listener object built from this activity and a fixed index, and the state in the view model's
 * stateLiveData is drawn by an observer. Flags from the launching intent and a JWT returned by
 * another screen become actions for the view model's dispatchAction. onCreate sets the state
 * before it dispatches anything, and onSaveInstanceState stores a copy with the type reset to BASE
 * and the error cleared.
 */
package com.mireno.app.ui.screens.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import bindings.ActivityDebugMenuBinding
import com.mireno.app.R
import common.setDebouncedClickListener
import dagger.hilt.android.AndroidEntryPoint
import app.debugmenu.DebugLoadingState
import app.debugmenu.DebugMenuClickListener
import app.debugmenu.DebugMenuEventHandler
import app.debugmenu.DebugMenuLambda0
import app.debugmenu.DebugMenuState
import app.debugmenu.DismissAfterSuccessIntent
import app.debugmenu.GeneratedComponentActivity
import app.debugmenu.JwtScanResultIntent
import extensions.putParcelableState
import app.core4.requireValue
import javax.inject.Inject
import app.preferences.AppPreferences

@AndroidEntryPoint
class DebugMenuActivity : GeneratedComponentActivity() {

    @Inject
    lateinit var preferences: AppPreferences

    /**
     * Obtained through viewModels, so the same instance outlives rotation while the activity is
     * recreated.
     */
    val viewModel: DebugMenuViewModel by viewModels()

    /**
     * Inflated on first access, which is the setContentView call in onCreate; NONE skips locking
     * because the binding is only used from lifecycle callbacks and view listeners on the main
     * thread.
     */
    val binding: ActivityDebugMenuBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDebugMenuBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // Catch the jwt being returned
        if (requestCode == 3200 &&
            resultCode == 3201
        ) {
            // A result whose codes both match but which has no string extra named jwt throws here
            // rather than being ignored.
            val jwt = data?.getStringExtra("jwt")
                ?: throw IllegalStateException("No JWT to parse?")

            // In the view model this marks the state LOADING and starts the login with the scanned
            // token.
            viewModel.dispatchAction(action = JwtScanResultIntent(jwt))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load the saved state, if present
        val savedState = savedInstanceState?.getParcelable<DebugMenuState>("instance.state")
        // This must run before any dispatchAction, because the view model builds each new state by
        // copying the current one. On recreation it replaces the surviving view model's state with
        // the saved copy, whose type is BASE.
        viewModel.stateLiveData.value = savedState ?: DebugMenuState()

        // Both flags default to false when the launching intent lacks these extras.
        val isInAutoSignInMode = intent.getBooleanExtra("EXTRA_DISMISS_AFTER_SUCCESS", false)
        val isInAutoSkipMode = intent.getBooleanExtra("EXTRA_SKIP_ON_BOARDING", false)

        viewModel.dispatchAction(
            action = DismissAfterSuccessIntent(
                isInAutoSignInMode,
                isInAutoSkipMode
            )
        )

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.apply {
            setTitle(getString(R.string.environment_selection_activity_title))
            setBackArrow(displayArrow = true)
            closeButtonListener = { finish() }
        }

        // Checked once per onCreate; when feature config is off the row is GONE and takes no
        // space.
        binding.activityDebugMenuLaunchFeatureFlags.visibility =
            if (viewModel.featureConfigManager.isFeatureConfigEnabled()) View.VISIBLE else View.GONE
        binding.activityDebugMenuLaunchFeatureFlags.apply {
            setFooterText(preferences.server2.name)
            setOnItemClickListener(DebugMenuLambda0(this@DebugMenuActivity, 0))
        }

        binding.activityDebugMenuLaunchBluetooth.apply {
            setOnItemClickListener(DebugMenuLambda0(this@DebugMenuActivity, 1))
        }

        binding.activityDebugMenuLaunchNotifications.apply {
            setOnClickListener(DebugMenuClickListener(this@DebugMenuActivity, 1))
        }

        binding.activityDebugMenuLaunchMockPassword.apply {
            setOnItemClickListener(DebugMenuLambda0(this@DebugMenuActivity, 2))
        }

        // The email item reacts to clicks on its inner container
        val emailItem = binding.activityDebugMenuLaunchEmail
        emailItem.binding.itemContainer.setDebouncedClickListener(DebugMenuEventHandler(this, 0))

        binding.activityDebugMenuLaunchAuth.apply {
            setOnItemClickListener(DebugMenuLambda0(this@DebugMenuActivity, 3))
        }

        binding.activityDebugMenuLaunchDeployments.apply {
            setOnItemClickListener(DebugMenuLambda0(this@DebugMenuActivity, 4))
        }

        binding.activityDebugMenuLaunchTools.apply {
            setOnItemClickListener(DebugMenuLambda0(this@DebugMenuActivity, 5))
        }

        val autoSignInItem = binding.activityDebugMenuAutoSignIn
        updateFooterText()
        autoSignInItem.setOnItemClickListener(DebugMenuLambda0(this, 6))

        binding.mockDebugJwt.apply {
            setOnClickListener(DebugMenuClickListener(this@DebugMenuActivity, 0))
        }

        // Listen to state changes and react to them
        viewModel.stateLiveData.observe(
            this,
            DebugMenuEventHandler(this, 2).let { handler -> Observer<DebugMenuState> { handler(it) } }
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only BASE with a null error is saved, so a screen restored mid-login or after a failure
        // comes back idle, while the other fields keep their values.
        outState.putParcelableState(
            "instance.state",
            viewModel.stateLiveData.requireValue().copy(
                type = DebugLoadingState.BASE,
                error = null
            )
        )
        super.onSaveInstanceState(outState)
    }

    /**
     * Reads autoSignInEnabled on each call, so calling it again after the preference changes
     * refreshes the footer; false picks the disable string and true the enable string.
     */
    fun updateFooterText() {
        val item = binding.activityDebugMenuAutoSignIn

        val stringId = if (!preferences.autoSignInEnabled) {
            R.string.debug_menu_activity_disable_auto_signin
        } else {
            R.string.debug_menu_activity_enable_auto_signin
        }
        item.setFooterText(getString(stringId))
    }
}
