/*
 * Screenshot variant of ReproExecutor: it dispatches to the first ProviderFunction and, on reset,
 * removes its saving directory once nothing is pending.
 */
package app.tasks3

import app.storage.StorageHelper
import app.threading.OrderedExecutor
class ScreenshotReproExecutor(val savingDirectory: SavingDirectory, scheduler: OrderedExecutor)
    : ReproExecutor("repro-screenshots-exec", scheduler) {

    val storageHelper = StorageHelper

    override fun getDispatcher(): Function1<ScreenEventObject, Any?> {
        return ProviderFunction.FIRST_PROVIDER
    }

    override fun reset() {
        // Reset is skipped while pending is non-empty, so the directory survives until then.
        if (hasPending()) return
        // runCatching swallows any failure from resolving or deleting the directory; a null or
        // missing directory leaves nothing to do.
        runCatching {
            savingDirectory.getDirectory()
                ?.takeIf { it.exists() }
                ?.let { it.deleteRecursively() }
        }
    }
}
