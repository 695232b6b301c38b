/*
 * Intent that carries the enablement the user tapped; SettingsEventHandler dispatches it to the
 * view model.
 */
package app.autosignin.tasks

import com.mireno.app.ui.models.AutoCheckInEnablement

data class EnablementClickIntent(val enablement: AutoCheckInEnablement) : AutoSignInSettingsIntent()
