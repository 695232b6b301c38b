package com.mireno.app.ui.screens.profile.activities.autosigninsettings

import app.autosignin.tasks.AutoSignInSettingsIntent
import app.autosignin.tasks.AutoSignInSettingsOpenIntent
import app.autosignin.tasks.ClickAutoSignInSettingIntent
import app.core4.LiveDataUtils
import autosignin.VisitorStateType

/**
 * Handles one intent of the auto sign-in settings screen; runs on the main thread, one at a time.
 * The auto sign-in switch is kept in the app's preferences (the debug menu flips the same one).
 */
fun AutoSignInSettingsViewModel.process(intent: AutoSignInSettingsIntent) {
    when (intent) {
        is ClickAutoSignInSettingIntent -> {
            preferences.autoSignInEnabled = intent.isChecked
            val data = getStateData()
            data.value = LiveDataUtils.requireValue(data).copy(
                type = VisitorStateType.ENABLE_AUTO_SIGN_IN,
                isAutoSignInEnabled = intent.isChecked
            )
        }
        // The info row's arrow: the activity opens the check-in attempts log on this state.
        is AutoSignInSettingsOpenIntent -> {
            val data = getStateData()
            data.value = LiveDataUtils.requireValue(data).copy(type = VisitorStateType.OPEN_CHECK_IN_ATTEMPTS_LOG)
        }
        else -> Unit
    }
}
