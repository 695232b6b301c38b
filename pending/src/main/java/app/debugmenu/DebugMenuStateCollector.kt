/*
 * Suspend function object that, when run in a scope, collects the model's current feature state as
 * a flow.
 */
package app.debugmenu

import app.ui.events.ViewModelEventCollector
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import flow.asFlow
import kotlinx.coroutines.CoroutineScope

class DebugMenuStateCollector(private val model: DebugMenuViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reads featureState's value once at call time, so a later replacement is not collected
        // here.
        model.featureState.value.asFlow().collect(ViewModelEventCollector(model, 14))
    }
}
