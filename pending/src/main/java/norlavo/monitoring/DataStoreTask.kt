/*
 * Runs one data-store job on an executor and returns true once it finishes. Mode 0 cleans the
 * current directory and then rebuilds it with no session id; any other mode only cleans it, with a
 * different cleanup argument.
 */
package norlavo.monitoring

import java.util.concurrent.Callable
import logging.SrLogger
import operations.StoreOperation
import storage.StoreCallback
import storage.StoreCleanup

internal class DataStoreTask(
    val dataStore: SessionDataStore,
    val mode: Int
) : Callable<Boolean> {

    override fun call(): Boolean = when (mode) {
        0 -> {
            SrLogger.debug("[Monitoring] Shutting down data store", "IBG-SR")
            val cleaner = StoreCallback(1)
            dataStore.currentDirectory?.let { DataDirectory ->
                StoreOperation(5,StoreCleanup(0), cleaner).perform(DataDirectory)
            }
            // The session id is cleared before build so the rebuilt directory is not bound to the
            // old session.
            dataStore.directoryBuilder.sessionId = null
            dataStore.currentDirectory = dataStore.directoryBuilder.build()
            true
        }
        else -> {
            SrLogger.debug("[Monitoring] Cleansing data store", "IBG-SR")
            val cleanerCallback = StoreCallback(1)
            dataStore.currentDirectory?.let { DataDirectory ->
                StoreOperation(5,StoreCleanup(1), cleanerCallback).perform(DataDirectory)
            }
            true
        }
    }
}
