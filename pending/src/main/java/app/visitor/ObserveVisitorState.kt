/*
 * Runs until cancelled, handing every secondaryState item to a ViewModelEventCollector built with
 * code 26.
 */
package app.visitor

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.visitor.VisitorViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun VisitorViewModel.observeVisitorState() {
    secondaryState.receiveAsFlow().collect(ViewModelEventCollector(this, 26))
}
