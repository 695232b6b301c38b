package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import app.autosignin.tasks.AutoSignInSettingsBackIntent
import app.autosignin.tasks.AutoSignInSettingsDismissIntent
import app.autosignin.tasks.AutoSignInSettingsIntent
import app.autosignin.tasks.AutoSignInSettingsOpenIntent
import app.autosignin.tasks.AutoSignInSettingsRefreshIntent
import app.autosignin.tasks.AutoSignInSettingsState
import app.autosignin.tasks.ClickAutoSignInSettingIntent
import app.autosignin.tasks.EnablementClickIntent
import app.autosignin.tasks.loadEmployeeRegistrationDates
import app.autosignin.tasks.loadEnablements
import app.core4.LiveDataUtils
import autosignin.VisitorStateType

/**
 * Handles one intent of the auto sign-in settings screen; runs on the main thread, one at a time.
 * The auto sign-in switch is kept in the app's preferences (the debug menu flips the same one).
 */
suspend fun AutoSignInSettingsViewModel.process(intent: AutoSignInSettingsIntent) {
    when (intent) {
        is ClickAutoSignInSettingIntent -> {
            preferences.autoSignInEnabled = intent.isChecked
            update { it.copy(type = VisitorStateType.ENABLE_AUTO_SIGN_IN, isAutoSignInEnabled = intent.isChecked) }
        }
        // The info row's arrow: the activity opens the check-in attempts log on this state.
        is AutoSignInSettingsOpenIntent -> update { it.copy(type = VisitorStateType.OPEN_CHECK_IN_ATTEMPTS_LOG) }
        // Sent as the screen starts and each time it is back in front (from a setting the user changed): the
        // device's conditions are checked again.
        is AutoSignInSettingsBackIntent -> loadEnablements(this)
        // Sent once per screen: today's registration at the user's office.
        is AutoSignInSettingsRefreshIntent -> officeLocationManager.currentLocationId()
            ?.let { loadEmployeeRegistrationDates(this, it) }
            ?: AutoSignInSettingsViewModel.onError(this, "No office location to load the employee registration for.")
        // A diagnostics row: the activity opens that condition's setting.
        is EnablementClickIntent -> update {
            it.copy(type = VisitorStateType.OPEN_ENABLEMENT_SETTINGS, selectedEnablement = intent.enablement)
        }
        is AutoSignInSettingsDismissIntent -> update { it.copy(type = VisitorStateType.FINISH) }
        else -> Unit
    }
}

/** Publishes the current state with [change] applied. */
private fun AutoSignInSettingsViewModel.update(change: (AutoSignInSettingsState) -> AutoSignInSettingsState) {
    val data = getStateData()
    data.value = change(LiveDataUtils.requireValue(data))
}
