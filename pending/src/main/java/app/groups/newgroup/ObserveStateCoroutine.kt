package app.groups.newgroup

import Kj.z0_2
import app.ui.eventhandlers.ViewModelEventCollector
import com.mireno.app.ui.screens.groups.dialogs.newgroup.NewGroupViewModel

suspend fun NewGroupViewModel.observeState() {
      val events = z0_2.l(this.events)
      // collect suspends this function until the event stream completes.
      events.collect(ViewModelEventCollector(this, 3))
   }
