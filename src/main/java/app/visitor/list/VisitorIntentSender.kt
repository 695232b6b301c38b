/*
 * Pushes its single intent into the channel held in the view model's secondaryState, from which
 * VisitorStateObserver collects.
 */
package app.visitor.list

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel

internal class VisitorIntentSender(private val viewModel: VisitorListViewModel, private val intent: VisitorIntent) {

    suspend fun send() = viewModel.secondaryState.value.send(intent);
}
