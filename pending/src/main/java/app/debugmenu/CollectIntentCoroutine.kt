/*
 * Runs as a suspend block that ignores its scope and sends its one intent to whatever the model's
 * featureState currently holds.
 */
package app.debugmenu

import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import kotlinx.coroutines.CoroutineScope

class CollectIntentCoroutine(
    val model: DebugMenuViewModel,
    val intent: DebugMenuIntent
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.featureState.value.send(intent)
    }
}
