/*
 * Returns a suspend block that, once launched, sends the given action into the view model's
 * actionChannel.
 */
package app.actionmenu

import com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel
import actionmenu.ActionMenuAction
import kotlinx.coroutines.CoroutineScope

internal fun ActionMenuViewModel.sendActionMenuEvent(event: ActionMenuAction): suspend CoroutineScope.() -> Unit = {
    actionChannel.send(event)
}
