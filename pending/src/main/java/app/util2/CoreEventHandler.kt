/*
 * Routes one core event to its handler. Two events release a singleton manager, one clears the
 * stored last bug time, one moves stored bugs between databases, one parses a feature-flags
 * response, and one sets repro flags from an integer value. Events are matched in a fixed order
 * and every handled branch returns, so an event matching none does nothing. The migration branch
 * builds a shared holder in BugMigrationHolder on its first run and reuses it afterwards. The
 * feature and int-list branches both end by running the config update task with the prefs
 * instance.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences
import app.background.BugReportingManager
import app.bugdb.BugDatabase
import app.bugmodel.BugEntity
import app.bugreport.BugReportingPrefs
import app.config.BugReportingConfigTask
import app.core.SharedStateHolder
import app.core5.BugMigrationHolder
import app.core5.IbgLogger
import app.database.DatabaseHelperProvider
import app.database.DatabaseWrapper
import app.features.BugMigrationEvent
import app.features.BugTimeResetEvent
import app.features.DelegateDescriptor
import app.features.FeaturesFetchedEvent
import app.features.IntListEvent
import app.features.LocationIdle
import app.features.ScreenRecordingEvent
import app.logging.LogEventSerializer
import app.migration.BugMigrationState
import app.provider.factories.ConfigFactory
import app.recording.ScreenRecordingManager
import app.settings.SessionConfigLoader
import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException
import org.json.JSONException
import org.json.JSONObject

internal fun handleCoreEvent(context: Context?, coreEvent: DelegateDescriptor) {

    IbgLogger.logDebug("IBG-BR", "receive new IBG core event: " + coreEvent)
    if (coreEvent == LocationIdle) {
        val manager: BugReportingManager = BugReportingManager.getInstance()
        manager.release()
        return
    } else if (coreEvent == ScreenRecordingEvent) {
        val manager: ScreenRecordingManager = ScreenRecordingManager.getInstance()
        manager.release()
        return
    } else if (coreEvent == BugTimeResetEvent) {
        val config: SessionConfigLoader = SessionConfigLoader.getConfig()
        val eventSerializer: LogEventSerializer? = LogEventSerializer.getInstance()
        if (eventSerializer != null) {
            // The editor comes from the serializer's secondary field; if either the serializer or
            // the editor is null, the stored time is left as it is.
            val editor: SharedPreferences.Editor? = eventSerializer.secondary as SharedPreferences.Editor?
            if (editor != null) {
                editor.putLong("last_bug_time", 0)
                editor.apply()
            }
        }
        return
    }
    val isMigrationEvent: Boolean = coreEvent == BugMigrationEvent
    if (isMigrationEvent) {
        // A null context skips the migration but still returns below, so the later branches are
        // never tried for this event.
        if (context != null) {
            // Built once and then cached: primary holds the database from getDatabase, and
            // secondary holds the migration state, which is created with 1 when none exists yet.
            if (BugMigrationHolder.holder == null) {
                val holder: SharedStateHolder = SharedStateHolder()
                holder.primary = BugMigrationHolder.getDatabase()
                if (BugMigrationHolder.state == null) {
                    val migrationState: BugMigrationState = BugMigrationState(1)
                    BugMigrationHolder.state = migrationState
                }
                holder.secondary = BugMigrationHolder.state
                BugMigrationHolder.holder = holder
            }
            val holder: SharedStateHolder = BugMigrationHolder.holder!!
            // Bugs are read from the holder's secondary and inserted into its primary.
            val cursor: BugDatabase = holder.secondary as BugDatabase
            try {
                // When the bugs table is missing the method returns at once; the finally block
                // still closes the cursor.
                val exists: Boolean = SharedStateHolder.hasBugsTable()
                if (exists) {
                    val bugs: List<BugEntity> = cursor.getAllBugs(context)
                    if (!bugs.isEmpty()) {
                        IbgLogger.logInfo(
                            "IBG-BR",
                            "Migrating " + bugs.size + " bugs to encrypted table"
                        )
                        val resources: Iterator<BugEntity> = bugs.iterator()
                        while (resources.hasNext()) {
                            val bug: BugEntity = resources.next()
                            val bugId: String? = bug.id
                            // Bugs without an id are neither copied nor deleted, so they stay in
                            // the source.
                            if (bugId != null) {
                                // A JSONException on insert is only reported: the delete after
                                // this block still runs, so that bug is dropped rather than
                                // retried.
                                try {
                                    (holder.primary as BugDatabase).insertBug(bug)
                                } catch (jE: JSONException) {
                                    CrashReporter.report(
                                        0,
                                        "Failed to migrate bug with id $bugId to encrypted DB, dropping it.",
                                        jE
                                    )
                                }
                                cursor.deleteBug(bugId)
                            }
                        }
                    }
                } else {
                    return
                }
            } catch (e: Exception) {
                // Any other failure ends up here, including one from reading or deleting, and the
                // whole unmigrated table is cleared instead of retried.
                if (BugMigrationHolder.state == null) {
                    val migrationState: BugMigrationState = BugMigrationState(1)
                    BugMigrationHolder.state = migrationState
                }
                // Drops the unmigrated bugs table
                val database: DatabaseWrapper = DatabaseHelperProvider.getInstance().openDatabase()
                database.beginTransaction()
                // setTransactionSuccessful is reached only if the delete succeeds; endTransaction
                // in finally then commits, or rolls back when it was not reached.
                try {
                    database.delete("bugs_table", null, null)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                    synchronized(database) {}
                }

                IbgLogger.logError(
                    "IBG-BR",
                    "Failed to migrate bugs to encrypted DB, dropping them.",
                    e
                )
                CrashReporter.report(
                    0,
                    "Failed to migrate bugs to encrypted DB, dropping them.",
                    MigrationInterruptedException(e.message)
                )
            } finally {
                // Runs on every exit from the try, including the early return when the table is
                // missing.
                cursor.close()
            }
        }
        return
    } else if (coreEvent is FeaturesFetchedEvent) {
        val response: String? = coreEvent.response
        // A null response skips parsing, yet the config task below still runs.
        if (response != null) {
            try {
                val root: JSONObject = JSONObject(response)
                val obj: BugReportingPrefs = BugReportingPrefs.instance
                val `object`: JSONObject? = root.optJSONObject("product_usage_exceeded")
                // A missing object or key reads as false; for example {product_usage_exceeded:
                // {bug_reporting: true}} stores true both in memory and under
                // bug_reporting_usage_exceeded.
                val bugState: Boolean = `object`?.optBoolean("bug_reporting") ?: false
                BugReportingPrefs.usageExceeded = bugState
                BugReportingPrefs.usageChecked = true
                val editor: SharedPreferences.Editor? = BugReportingPrefs.getEditor()
                val bugName: String = "bug_reporting_usage_exceeded"
                editor?.putBoolean(bugName, bugState)?.apply()
                val bugsObject: JSONObject? = root.optJSONObject("bugs")
                // Applied only when the rsa key is present, so an absent key keeps the previous
                // preference.
                if (bugsObject != null && bugsObject.has("rsa")) {
                    val screenshotsResId: Boolean = bugsObject.optBoolean("rsa", true)
                    BugReportingPrefs.reproScreenshotsPref = screenshotsResId
                }
                // Consent defaults to true when the key is absent.
                val userConsentState: Boolean = root.optBoolean("user_consent", true)
                val consentEditor: SharedPreferences.Editor? = BugReportingPrefs.getEditor()
                consentEditor?.putBoolean("user_consent", userConsentState)?.apply()
            } catch (e: Exception) {
                CrashReporter.report(
                    0,
                    "couldn't parse bug reporting feature flags ",
                    e
                )
            }
        }
        val task: BugReportingConfigTask = ConfigFactory.getConfigUpdateTask()
        task.execute(BugReportingPrefs.instance)
        return
    } else if (coreEvent is IntListEvent) {
        // A null entry leaves both repro flags as they were.
        val status: Int? = coreEvent.values[1]
        if (status != null) {
            val state: Int = status
            // Example: 1 turns steps on and screenshots off, 2 or more turns both on, and 0 or
            // less turns both off.
            BugReportingPrefs.reproStepsFlag = state > 0
            BugReportingPrefs.reproScreenshotsFlag = state > 1
        }
        val updateTask: BugReportingConfigTask = ConfigFactory.getConfigUpdateTask()
        updateTask.execute(BugReportingPrefs.instance)
        return
    }
}
