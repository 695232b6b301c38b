/*
 * Drains the view model's intent channel as a flow and passes each intent to handleIntent until
 * cancelled.
 */
package bririmex

import com.mireno.app.ui.screens.deliveries.activities.bririmex.BririMexViewModel
import kotlinx.coroutines.flow.receiveAsFlow

class StateCollector(private val model: BririMexViewModel) {

    suspend fun collect() {
        model.optionsHolder
            .value
            .receiveAsFlow()
            .collect { intent -> model.handleIntent(intent) }
    }
}
