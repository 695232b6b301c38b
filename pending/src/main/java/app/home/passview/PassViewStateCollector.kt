package app.home.passview

import Kj.z0_2
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel

internal class PassViewStateCollector(val model: PassViewViewModel) {

    /**
     * pendingState is read once at call time; a later replacement of that value is not followed.
     */
    suspend fun collect() {
        z0_2.l(model.pendingState.value)
            .collect(ViewModelEventHandler(model, 0))
    }
}
