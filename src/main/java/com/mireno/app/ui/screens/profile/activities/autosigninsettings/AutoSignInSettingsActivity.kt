/*
 * Shows the auto sign-in settings screen: two switch rows, an info row and a Compose section that
 * appears only when employee registration has passed. Taps become intents on
 * AutoSignInSettingsViewModel. Each state emission drives the Compose section's visibility and a
 * SettingsEventHandler. Screen state survives recreation through the saved Bundle, under a key
 * built from the view model's class name; onSaveInstanceState writes it and onCreate reads it
 * back. The starting switch positions are read once in onCreate, from preferences and the current
 * user.
 */
package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.lifecycleScope
import app.card.AutoCheckInStatus
import app.card.AutoCheckInType
import app.autosignin.tasks.AutoSignInSettingsActivityBase
import app.autosignin.tasks.AutoSignInSettingsBackIntent
import app.autosignin.tasks.AutoSignInSettingsOpenIntent
import app.autosignin.tasks.ClickAutoSignInSettingIntent
import app.autosignin.tasks.AutoSignInSettingsRefreshIntent
import app.autosignin.tasks.AutoSignInSettingsState
import app.autosignin.tasks.SettingsEventHandler
import app.compose.lambdas.AutoSignInSettingsScreen
import autosignin.VisitorStateType
import com.mireno.app.R
import app.databinding.AutoSignInSettingsBinding
import app.account.SessionManager2
import app.analytics2.ElementTapped
import app.core4.BundleIntentUtils
import app.core4.LiveDataUtils

class AutoSignInSettingsActivity : AutoSignInSettingsActivityBase() {
    /**
     * Inflated on first access. NONE adds no locking, so access has to stay on the main thread,
     * where onCreate and setSectionVisible both use it.
     */
    val binding: AutoSignInSettingsBinding by lazy(LazyThreadSafetyMode.NONE) { AutoSignInSettingsBinding.inflate(layoutInflater) }
    val viewModel by viewModels<AutoSignInSettingsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.autoSignInSetting.setClickListener {
            viewModel.dispatch(ClickAutoSignInSettingIntent(it))
        }

        binding.autoSignInSetting.setTag(R.id.analytics, ElementTapped("auto_sign_in_setting"))

        binding.notificationsSetting.setClickListener {
            launchIntentAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        }
        binding.notificationsSetting.setTag(R.id.analytics, ElementTapped("auto_sign_in_notifications"))

        binding.infoItem.setArrowVisible(true)
        binding.infoItem.setArrowClickListener {
            viewModel.dispatch(AutoSignInSettingsOpenIntent.INSTANCE)
        }

        // The switch is set once here; nothing in this class moves it again when the preference
        // changes.
        binding.autoSignInSetting.setSwitchChecked(viewModel.preferences.autoSignInEnabled)

        // This cast requires the view model's userManager to be a SessionManager2. Any other
        // implementation throws ClassCastException here. With no current user, the switch shows
        // off.
        val user = (viewModel.userManager as SessionManager2).currentUser
        binding.notificationsSetting.setSwitchChecked(user?.autoSignInPushEnabled ?: false)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.apply {
            setTitle(getString(R.string.edit_profile_preference_auto_signin))
            setBackArrow(true)
            closeButtonListener = {
                finish()
            }
        }

        // On each emission the section shows only when the registration entry's status is PASS. A
        // missing entry gives null and hides the section. A new SettingsEventHandler is built for
        // every emission, and while the section is visible, setContent runs again each time.
        viewModel.getStateData().observe(this) {
            setSectionVisible(this, it.enablementMap[AutoCheckInType.EMPLOYEE_REGISTRATION_COMPLETED]?.status() == AutoCheckInStatus.PASS)
            SettingsEventHandler(this, 1)(it)
        }

        // On recreation the saved state is put back with type RESTORE, or a default state if none
        // was stored, before any intent below is sent. A first start dispatches the back intent
        // instead. The refresh intent is sent in both cases.
        if (savedInstanceState != null) {
            val key = "instance.state.${AutoSignInSettingsViewModel::class.simpleName}"
            val bundle = savedInstanceState.getParcelable<AutoSignInSettingsState>(key)
            viewModel.getStateData().value = bundle?.copy(type = VisitorStateType.RESTORE) ?: AutoSignInSettingsState()
        } else {
            viewModel.dispatch(AutoSignInSettingsBackIntent.INSTANCE)
        }
        viewModel.dispatch(AutoSignInSettingsRefreshIntent.INSTANCE)
    }

    override fun onResume() {
        super.onResume()
        // On a first start this follows the back intent already sent in onCreate, so that intent
        // goes out twice.
        viewModel.dispatch(AutoSignInSettingsBackIntent.INSTANCE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved copy has type BASE and no error, so a restored screen starts without the
        // error; onCreate then marks it RESTORE. This key must match the one onCreate reads.
        BundleIntentUtils.putParcelableIfSmall(
            outState,
            "instance.state.${AutoSignInSettingsViewModel::class.simpleName}",
            LiveDataUtils.requireValue(viewModel.getStateData()).copy(type = VisitorStateType.BASE, error = null))
    }

    fun launchIntentAction(action: String) {
        // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task; the package extra names this app to it.
        val intent = Intent(action).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK; putExtra(Settings.EXTRA_APP_PACKAGE, packageName) }
        startActivity(intent)
    }

    companion object {
        /**
         * Showing makes both the container and the Compose view visible and replaces the Compose
         * content. Hiding makes both GONE without clearing that content. The screen receives the
         * LiveData itself, not a snapshot. It also gets a primary color read through the same
         * SessionManager2 cast used in onCreate.
         */
        fun setSectionVisible(activity: AutoSignInSettingsActivity, visible: Boolean) {
            if (visible) {
                activity.binding.composeContainer.visibility = View.VISIBLE
                activity.binding.composeView.visibility = View.VISIBLE
                activity.binding.composeView.setContent {
                    // One row per condition; a tapped row opens its setting (SettingsEventHandler's forwarding role).
                    ContentScaffold(false) {
                        val color = (activity.viewModel.userManager as SessionManager2).getPrimaryColor()
                        AutoSignInSettingsScreen(activity.viewModel.getStateData(), color, SettingsEventHandler(activity, 2))
                    }
                }
            } else {
                activity.binding.composeContainer.visibility = View.GONE
                activity.binding.composeView.visibility = View.GONE
            }
        }
    }
}
