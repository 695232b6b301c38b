package app.visitor

import Kj.z0_2
import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.visitor.VisitorViewModel

internal suspend fun VisitorViewModel.observeVisitorState() {
    // Suspends until collection of secondaryState ends, passing each item to the collector.
    z0_2.l(secondaryState).collect(ViewModelEventCollector(this, 26))
}
