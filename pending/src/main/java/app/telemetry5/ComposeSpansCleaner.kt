/*
 * Runs one of two jobs on an InstabugTaskHolder, chosen by taskId. Task 0 reads the
 * ComposeTraceConfig held in owner.secondary. With tracing on, it only makes sure the listener is
 * registered. With tracing off, it detaches the ComposeListener kept in owner.quaternary, empties
 * the apm_compose_spans table and zeroes the compose span counters in apm_session_meta_data. Any
 * other taskId just makes sure the listener is registered.
 */
package app.telemetry5

import android.content.ContentValues
import composeevents.ComposeEventRegistry
import composespans.SessionRecord
import app.cybenex.ComposeTraceConfig
import databasemanager.DatabaseHelperProvider
import app.util2.DiagnosticLogger
import logging.TraceRepository
import services.GlobalHolder
import app.instabug.core.InstabugTaskHolder

class ComposeSpansCleaner(
    val owner: InstabugTaskHolder,
    val taskId: Int
) : Runnable {
    override fun run() {
        when(taskId) {
            0 -> {
                val composeConfiguration =
                    owner.secondary as ComposeTraceConfig
                if (composeConfiguration.isTraceEnabled) {
                    owner.ensureListenerRegistered()
                } else {
                    // Reading, removing and clearing owner.quaternary happen under the owner's
                    // lock, so these three steps are not interleaved with other blocks
                    // synchronized on owner.
                    synchronized(owner) {
                        val listener =
                            owner.quaternary as ComposeListener?
                        if (listener != null) {
                            ComposeEventRegistry.listeners.remove(
                                listener
                            )
                            owner.quaternary = null
                        }
                    }
                    val entity =
                        owner.tertiary as SessionRecord
                    val spansStore = entity.spansStore
                    // A failure while deleting is logged and reported but not rethrown, so the
                    // counter reset below still runs.
                    runCatching {
                        (spansStore.databaseManager as DatabaseHelperProvider).openDatabase()
                            .delete("apm_compose_spans", null, null)
                    }.exceptionOrNull()?.let { error ->
                        TraceRepository.logError("ComposeSpans Database error", error)
                        DiagnosticLogger.report(0, "ComposeSpans Database error", error)
                    }
                    val metaDataStore = entity.metaDataStore
                    // Without a database manager the counters keep their old values, even though
                    // the spans were already deleted.
                    val databaseManager = GlobalHolder.getDatabaseManager()
                    if (databaseManager != null) {
                        synchronized(metaDataStore.lock) {
                            val database = databaseManager.openDatabase()
                            val values = ContentValues()
                            // Both counters go to 0 in the same update, matching the emptied spans
                            // table.
                            values.put("compose_spans_total_count", 0)
                            values.put("compose_spans_dropped_count", 0)
                            database.update("apm_session_meta_data", values, null, null)
                        }
                    }
                }
            }
            else -> owner.ensureListenerRegistered()
        }
    }
}
