package app.visitor.list

import Kj.z0_2
import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListViewModel

internal class VisitorStateObserver(private val viewModel: VisitorListViewModel) {

    /**
     * Suspends while collection runs, and each intent is handled one at a time.
     */
    suspend fun observe() = z0_2.l(viewModel.secondaryState.value).collect { intent -> viewModel.handleIntent(intent) };
}
