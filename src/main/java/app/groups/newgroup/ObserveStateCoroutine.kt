/*
 * Suspends while collecting the view model's event channel as a flow, passing each event to a
 * collector built with kind 3.
 */
package app.groups.newgroup

import kotlinx.coroutines.flow.receiveAsFlow
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel

suspend fun NewGroupViewModel.observeState() {
      val events = this.events.receiveAsFlow()
      events.collect(ViewModelEventCollector(this, 3))
   }
