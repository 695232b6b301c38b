package app.account

import kotlinx.coroutines.CoroutineScope

// Advances the manager's loading progress within the given scope.
class ProgressUpdateTask(
    val manager: EnvoyAccountManager,
    val scope: CoroutineScope
) : () -> Unit {

    /**
     * Each call adds one progress step through the manager, using the given scope.
     */
    override fun invoke() {
        manager.advanceProgress(scope)
    }
}
