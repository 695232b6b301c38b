package app.actionmenu

import com.mireno.app.ui.screens.home.dialogs.actionmenu.ActionMenuViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

// Handles the queued menu actions one after another
internal fun ActionMenuViewModel.collectActionMenuState(): suspend CoroutineScope.() -> Unit = {
    actionChannel.receiveAsFlow().collect { handleResult(result = it) }
}
