package autosignin

import com.mireno.app.ui.screens.permission.autosignin.fragments.AutoSignInViewModel
import flow.asFlow

// Feeds every intent sent to the action channel to the view model
suspend fun AutoSignInViewModel.collectAutoSignInState(): Unit = _action.value.asFlow().collect(this::handleAutoSignInState)
