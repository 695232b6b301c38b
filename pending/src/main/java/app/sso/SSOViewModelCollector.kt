/*
 * Turns the view model's load state value into a flow and collects it with a
 * ViewModelEventCollector built from this view model and 25.
 */
package app.sso

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.onboarding.fragments.sso.SSOViewModel
import flow.FlowUtils

class SSOViewModelCollector(val viewModel: SSOViewModel) {
    suspend fun collect() = FlowUtils.asFlow(viewModel.loadState.value).collect(
        ViewModelEventCollector(this.viewModel, 25)
    )
}
