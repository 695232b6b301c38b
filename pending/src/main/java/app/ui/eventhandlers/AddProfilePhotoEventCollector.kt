/*
 * Collects the flow from l() on the view model's events into an AddProfilePhotoFlowCollector,
 * suspending while collection runs.
 */
package app.ui.eventhandlers

import Kj.l
import com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto.AddProfilePhotoViewModel

class AddProfilePhotoEventCollector(private val viewModel: AddProfilePhotoViewModel) {

    suspend fun collect() {
        viewModel.events.value.l().collect(AddProfilePhotoFlowCollector(viewModel, 0))
    }

}
