/*
 * Passes one PermissionIntent straight to the settings model's handleIntent from inside a
 * suspending run.
 */
package app.permission.intents

import com.mireno.app.ui.screens.profile.fragments.settings.SettingsViewModel

internal class SendSettingsEvent(
    private val model: SettingsViewModel,
    private val event: PermissionIntent,
) {
    suspend fun run() {
        model.handleIntent(event)
    }
}
