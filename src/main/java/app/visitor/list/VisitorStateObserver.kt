/*
 * Drains the view model's intent channel as a flow, passing each intent to handleIntent in turn
 * until the channel closes or the coroutine is cancelled.
 */
package app.visitor.list

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal class VisitorStateObserver(private val viewModel: VisitorListViewModel) {

    suspend fun observe() = viewModel.secondaryState.value.receiveAsFlow().collect { intent -> viewModel.handleIntent(intent) };
}
