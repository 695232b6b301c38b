/*
 * Passes each intent from the view model's pending channel to handleIntent, in order, until
 * collection is cancelled.
 */
package app.home.passview

import kotlinx.coroutines.flow.receiveAsFlow
import com.mireno.app.ui.screens.home.dialogs.passview.PassViewViewModel

internal class PassViewStateCollector(val model: PassViewViewModel) {

    suspend fun collect() {
        model.pendingState.value.receiveAsFlow()
            .collect { model.handleIntent(it) }
    }
}
