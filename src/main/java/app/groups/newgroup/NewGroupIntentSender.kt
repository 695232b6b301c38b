package app.groups.newgroup

import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel

/** Sends the intent through the view model's event channel. */
internal suspend fun sendIntent(viewModel: NewGroupViewModel, intent: NewGroupIntent) {
  // events is read through value on each call, so the current channel receives the intent.
  viewModel.events.send(intent)
}
