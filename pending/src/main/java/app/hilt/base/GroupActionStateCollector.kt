package app.hilt.base

import Kj.l
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.groups.dialogs.groupaction.GroupActionViewModel

internal class GroupActionStateCollector(private val viewModel: GroupActionViewModel) {

    /**
     * Suspends the caller while events are forwarded to the collector.
     */
    suspend fun collect() {
        viewModel.events.value.l().collect(ViewModelEventCollector(viewModel, 29))
    }

}
