/*
 * Hands the event to the view model's action queue through send, which may suspend.
 */
package autosignin

import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel

suspend fun AutoSignInViewModel.sendAutoSignInEvent(event: AutoSignInIntent): Unit = _action.value.send(event)
