/*
 * Runs one of many unrelated jobs, chosen by taskType, on the object held in target. Each branch
 * of run casts target to the one type it works on and then drives that object. The jobs include
 * draining a worker queue, dropping connections, stopping a tracker, starting a session, syncing
 * NTP time, re-encrypting stored records, purging stale user rows, animating a fling, showing
 * surveys and announcements, and building an analytics integration. Both constructors only store
 * the two fields, so the pairing is fixed at creation, and a target of the wrong type fails with a
 * cast exception only when run is called. Branch 14 and the default branch post this same instance
 * again, so one object can run many times on a looper.
 */
package app.tasks2

import app.action.Action
import app.actions.ActionRunner
import app.analytics.AnalyticsClient
import app.analytics.AnalyticsOperation
import app.analytics.DeviceIdTask
import app.analytics.DispatchIntegration
import app.analytics.PayloadQueue
import app.analyticsinit.AnalyticsInit
import app.analyticsutil.AnalyticsUtils
import app.announcements.Announcement
import app.apistatus.ConnectionResult
import app.apm.traces.FlushScheduler
import app.apm.traces.SafeRunnable
import app.background.QueryRunner
import app.beacon.BeaconController
import app.beaconlog.BeaconLog
import app.bugcache.BugsCache
import app.bugform.BugReportFragment
import app.bugplugin.ReportingState
import app.cipher.SplitCipher
import app.core.CoreTask
import app.core4.Diagnostics
import app.core4.UpdateLists
import app.core5.CoreLog
import app.core5.SurveyDisplayState
import app.database.DatabaseWrapper
import app.databaseprovider.DatabaseManager
import app.diagnostics.ApiConnection
import app.diagnostics.StatusDispatcher
import app.dispatch.Dispatcher
import app.errors.ErrorHandler
import app.executors.NamedExecutors
import app.gestures.FlingRunner
import app.holders.ValueHolder
import app.internallog.InternalLogger
import app.internallog.LogTarget
import app.iterators.IteratorErrors
import app.mapview.MapViewState
import app.mapview.PanUpdate
import app.mapview.ScreenPoint
import app.onboarding.OnboardingPresenter
import app.onboardingview.OnboardingPagerHolder
import app.registration.RegistrationScope
import app.reporting.ActivityTracker
import app.rx.CompletionObserver
import app.sessionconfig.SessionConfig
import app.sessionlisteners.SessionListeners
import app.sessionlog.SessionLogger
import app.sessionmodel.Session
import app.sessionqueries.SessionQuery
import app.sessionqueries.StartSessionQuery
import app.sessions.SessionListener
import app.sessions.SessionManager
import app.splitcipher.CipherMigration
import app.splitlog.SplitLogger
import app.state.StateStore
import app.state.TrackerEvent
import app.survey.Question
import app.survey.Survey
import app.surveydialog.SurveyHost
import app.surveymodel.SurveyEvent
import app.surveymodel.SurveyEventType
import app.surveyqueries.SurveyLookup
import app.surveytrigger.SurveyLauncher
import app.surveytrigger.SurveyScheduler
import app.tasks3.Event
import app.tasks3.ForegroundTracker
import app.text.TextJoiner
import app.timesync.SyncState
import app.timesync.TimeSync
import app.timesynclog.HostMessage
import app.tracker.TrackerHolder
import app.tracking.Tracker
import app.trackerstate.TrackerState
import app.usercleanup.UserCleanup
import app.usercleanup.UserCleanupTask
import app.usercleanup.UserRecord
import app.util2.AutoZoomController
import app.util2.ErrorReporter
import app.util2.InternalLogging
import app.util2.TaskArgs
import app.util2.ZoomReason
import app.values.NamedValue

import android.content.Intent
import android.database.Cursor
import android.media.MediaDrm
import android.os.Handler
import android.os.HandlerThread
import android.os.RemoteException
import android.os.SystemClock
import com.google.firebase.concurrent.j
import com.instabug.apm.APMPlugin
import com.instabug.bug.onboardingbugreporting.OnboardingActivity
import com.instabug.bug.view.InstabugThanksActivity
import com.instabug.library.ui.custom.InstabugViewPager
import com.instabug.library.util.TimeUtils
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity
import com.instabug.survey.ui.SurveyActivity
import com.lyft.kronos.internal.ntp.NTPSyncException
import io.split.android.client.storage.db.GeneralInfoEntity
import io.split.android.client.storage.db.MySegmentDao
import io.split.android.client.storage.db.MySegmentEntity
import io.split.android.client.storage.db.SplitRoomDatabase
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.D_2

class TaskRunnable : Runnable {
    /**
     * Selector read by run. Values 0 to 28 pick a named branch. Any other value falls to the
     * thread-scanning branch, which expects target to be a LinkedHashSet of thread ids that
     * outlives each run.
     */
    @JvmField
    val taskType: Int
    /**
     * Object the chosen branch works on. The type allows null, but each branch that reads target
     * casts it to a non-null type, so a null here makes that branch throw instead of doing
     * nothing.
     */
    @JvmField
    val target: Any?

    constructor(taskType: Int, unused: Any?, target: Any?) {
        this.taskType = taskType
        this.target = target
    }

    /**
     * Stores the same two fields as the other constructor, with the arguments in reverse order.
     */
    constructor(target: Any?, taskType: Int) {
        this.taskType = taskType
        this.target = target
    }

    /**
     * Runs exactly one branch per call and returns nothing. Results reach the outside only through
     * changes to target, to shared singletons or to storage.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                val reconnectJob = target as QueueWorker
                try {
                    // Calls processNext forever. The only normal way out is an
                    // InterruptedException, which is swallowed so the thread ends quietly once
                    // interrupted. Any other exception from processNext escapes run.
                    while (true) {
                        reconnectJob.processNext()
                    }
                } catch (e: InterruptedException) {
                }
            }
            1 -> {
                val dvNewDialer = target as ApiConnection
                dvNewDialer.processPending()
            }
            2 -> {
                // Here the connection arrives wrapped in a holder, unlike branch 1, which receives
                // it directly.
                val disconnecter = (target as ValueHolder).value as ApiConnection
                val client = disconnecter.client
                // The reason string uses the client's runtime class name, so it names the concrete
                // subclass rather than the declared type.
                client.disconnect(client.javaClass.name + " disconnecting because it was signed out.")
            }
            3 -> {
                val disconnecter = target as StatusDispatcher
                // The result code is the companion constant TAG_TERMINATOR_INT, currently 4.
                disconnecter.callback.deliver(ConnectionResult(TAG_TERMINATOR_INT))
            }
            4 -> {
                throw NullPointerException()
            }
            5 -> {
                // The Dispatcher is reached through the holder's owner field, and its tracker must
                // be a Tracker or the cast throws.
                val databaseTask = (target as TrackerHolder).owner as Dispatcher
                val tracker = databaseTask.tracker as Tracker
                // Pause, flush and release run in this order, so flush works on a paused tracker
                // and release comes last.
                tracker.pause()
                tracker.flush()
                tracker.release()
                val trackerState = TrackerState.INSTANCE
                // STOPPED is published only after all three tracker calls return. If any of them
                // throws, the shared store keeps its previous state.
                StateStore.INSTANCE.update(TrackerEvent.STOPPED)
            }
            6 -> {
                val firebase_analytics_master_interface = target as ForegroundTracker
                // Acts only while a foreground event is still owed. The flag is cleared after
                // either path finishes, so a later run does nothing until something sets it again.
                if (firebase_analytics_master_interface.pendingForeground) {
                    val val_get_foreground_result = firebase_analytics_master_interface.currentSession()
                    // The literal sits on the left, so a null state simply fails the comparison. A
                    // null session or any other state takes the else path.
                    if (val_get_foreground_result != null && "COMPOSE_STARTED" == val_get_foreground_result.state) {
                        // With a session in the COMPOSE_STARTED state, the event carries that
                        // session's screen id and name and is sent at once through the session.
                        val builder = Event.builder("APPLICATION_FOREGROUND")
                        builder.screenId = val_get_foreground_result.screenId
                        builder.screenName = val_get_foreground_result.screenName
                        builder.label = ""
                        builder.isUserAction = false
                        builder.extras = null
                        val_get_foreground_result.send(builder.build())
                    } else {
                        // Without such a session, the event has no screen data and is stored in
                        // pendingEvent instead of being sent.
                        val builder2 = Event.builder("APPLICATION_FOREGROUND")
                        builder2.screenId = null
                        builder2.screenName = null
                        builder2.label = ""
                        builder2.isUserAction = false
                        builder2.extras = null
                        firebase_analytics_master_interface.pendingEvent = builder2.build()
                    }
                    firebase_analytics_master_interface.pendingForeground = false
                }
            }
            7 -> {
                val platformVersionProvider = target as OnboardingPresenter
                // A null view skips finish. A non-null view must be an OnboardingActivity or the
                // cast throws.
                val view = platformVersionProvider.view
                if (view != null) {
                    (view as OnboardingActivity).finish()
                }
            }
            8 -> {
                val beaconManager = target as BeaconController
                // The pending flag is cleared before sending. A send that fails with
                // RemoteException is logged, and the flag stays false here.
                beaconManager.syncPending = false
                try {
                    BeaconLog.debug("BeaconManager", "API Performing settings sync to running service.")
                    // Message code 7 is sent with no payload. Only RemoteException is caught;
                    // other failures escape run.
                    beaconManager.sendMessage(7, null)
                } catch (e: RemoteException) {
                    BeaconLog.error("BeaconManager", "Failed to sync settings to service", e)
                }
            }
            9 -> {
                // The whole check-then-start sequence holds APMPlugin.lock, so two runs of this
                // branch cannot both see no current session and both start one.
                synchronized(APMPlugin.lock) {
                    // A session is started only when none is current. Otherwise the else part logs
                    // a warning and changes nothing.
                    if ((((target as ValueHolder).value as TaskArgs).receiver as SessionManager).currentSession() == null) {
                        val executionHandler = (target as ValueHolder).value as TaskArgs
                        val callManager = executionHandler.receiver as SessionManager
                        val sessionStore = callManager.sessionStore
                        val callManagerImpl = executionHandler.argument as SessionConfig
                        val startQuery = StartSessionQuery(sessionStore, callManagerImpl)
                        val queryRunner = sessionStore.queryRunner as QueryRunner
                        // Any exception from the start query goes to the runner's error handler
                        // and counts as a null session. A null session skips every later step,
                        // including the listener calls.
                        val startResult: Any? = try {
                            startQuery.execute()
                        } catch (e: Exception) {
                            (queryRunner.errorHandler as ErrorHandler).handle(e)
                            null
                        }
                        val newSession = startResult as Session?
                        synchronized(callManager) {
                            // The new session, possibly null, is stored while holding the
                            // manager's own monitor.
                            callManager.session = newSession
                        }

                        // The session is read back through currentSession instead of using
                        // newSession, so the later steps use whatever the manager reports after
                        // the store.
                        val sessionConfig = (((target as ValueHolder).value as TaskArgs).receiver as SessionManager).currentSession()

                        if (sessionConfig != null) {
                            val sessionManager = ((target as ValueHolder).value as TaskArgs).receiver as SessionManager
                            // When the new session's id is the string "1", the
                            // DROPPED_SESSION_COUNT_STORE_LIMIT preference is removed. A null
                            // preferences object or a null editor skips the removal.
                            if ("1" == sessionConfig.id) {
                                val preferences = sessionManager.preferences
                                if (preferences != null) {
                                    val editor = preferences.editor
                                    if (editor != null) {
                                        editor.remove("DROPPED_SESSION_COUNT_STORE_LIMIT").apply()
                                    }
                                }
                            }
                            (((target as ValueHolder).value as TaskArgs).receiver as SessionManager).markSessionStarted()
                            // By this point markSessionStarted has run. The store is then queried
                            // with the new session's id and the value 1.
                            val store = (((target as ValueHolder).value as TaskArgs).receiver as SessionManager).sessionStore
                            val instabugSessionId = sessionConfig.id
                            val nb = SessionQuery(store, instabugSessionId, 1)
                            val nbRunner = store.queryRunner as QueryRunner
                            val previousResult: Any? = try {
                                nb.execute()
                            } catch (e: Exception) {
                                (nbRunner.errorHandler as ErrorHandler).handle(e)
                                null
                            }
                            // A failed query is handled like the start query and yields a null
                            // previous session. Each listener in an unmodifiable view of the
                            // shared listener set then receives the new session together with that
                            // possibly null result.
                            val previousSession = previousResult as Session?

                            for (sessionChangedListener in Collections.unmodifiableCollection(SessionListeners.getInstance().listeners as Set<*>)) {
                                (sessionChangedListener as SessionListener).onNewSessionStarted(sessionConfig, previousSession)
                            }
                        }
                    } else {
                        val sessionLogger = (((target as ValueHolder).value as TaskArgs).receiver as SessionManager).logger
                        // The logger is fetched, but the warning goes through the static
                        // SessionLogger call.
                        SessionLogger.warn("Attempted to start session while another session is already running. Skipping..")
                    }
                }
            }
            10 -> {
                // The survey display flag is cleared first, so it stays cleared even if reaching
                // or finishing the host activity throws.
                SurveyDisplayState.markHidden()
                val gcmRegistrationIntentService = target as SurveyHost
                val gcmRegistrationIntentService2 = gcmRegistrationIntentService.activity
                gcmRegistrationIntentService2.finish()
            }
            11 -> {
                val tTLDownloaderData = target as TimeSync
                // prepare runs once, before any host is tried.
                tTLDownloaderData.prepare()
                // Hosts are tried in list order. The first accepted response ends run through
                // return. If every host fails or is skipped, the loop just ends and the clock is
                // not updated.
                for (next_s in tTLDownloaderData.hosts as List<String>) {
                    val lastSyncTime = tTLDownloaderData.lastSyncTime

                    val lastSyncTime_idle = SyncState.IDLE

                    val syncStatus = tTLDownloaderData.syncState

                    val syncStatus_syncing = SyncState.SYNCING

                    // getAndSet turns the state into a claim. If it was already SYNCING, another
                    // sync holds it and this host is skipped without touching the state or the
                    // last-sync time.
                    val andSet = syncStatus.getAndSet(syncStatus_syncing) as SyncState
                    if (andSet == syncStatus_syncing) {
                        continue
                    } else {
                        // Start time used to measure this host's full round trip.
                        val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                        val logTagC = tTLDownloaderData.logger
                        try {
                            val apiClient = tTLDownloaderData.ntpClient
                            val fallbackTimeNtpRequest = tTLDownloaderData.requestTimeout
                            val ntpTimeFetchResult = apiClient.requestTime(next_s, fallbackTimeNtpRequest)
                            // Network time at the moment of the response is the device time plus
                            // the offset.
                            val fallbackTimeNtpResponse = ntpTimeFetchResult.deviceTime + ntpTimeFetchResult.offset
                            // Moves that network time forward by the real time since the response.
                            // For example, deviceTime 1000, offset 200 and 50 ms since the
                            // response give 1250. A negative result is rejected as an invalid
                            // time.
                            val elapsedRealtime2 = SystemClock.elapsedRealtime() - ntpTimeFetchResult.responseElapsedRealtime + fallbackTimeNtpResponse
                            if (elapsedRealtime2 >= 0) {
                                // Latency counts from before the request until now and is compared
                                // with maxLatency. For example, 180 ms against a limit of 150 ms
                                // is rejected, while 120 ms passes.
                                val elapsedRealtime3 = SystemClock.elapsedRealtime() - elapsedRealtime
                                val fallbackTimeNetworkLatencyThreshold = tTLDownloaderData.maxLatency
                                if (elapsedRealtime3 <= fallbackTimeNetworkLatencyThreshold) {

                                    val clock = tTLDownloaderData.clock
                                    // Only an accepted response updates the clock. The state then
                                    // goes back to IDLE and the last-sync time is stamped before
                                    // returning.
                                    clock.update(ntpTimeFetchResult)

                                    syncStatus.set(lastSyncTime_idle)
                                    lastSyncTime.set(SystemClock.elapsedRealtime())
                                    return
                                }
                                // Both rejections throw inside the try, so they land in the same
                                // catch as request failures. There they are logged with the host
                                // name, the state is reset, and the loop moves to the next host.
                                throw NTPSyncException("Ignoring response from " + next_s + " because the network latency (" + elapsedRealtime3 + " ms) is longer than the required value (" + fallbackTimeNetworkLatencyThreshold + " ms")
                            }
                            throw NTPSyncException("Invalid time " + (SystemClock.elapsedRealtime() - ntpTimeFetchResult.responseElapsedRealtime + (ntpTimeFetchResult.deviceTime + ntpTimeFetchResult.offset)) + " received from " + next_s)
                        } catch (th: Throwable) {
                            try {
                                val b_2 = LogTarget.MAINTAINER
                                val message = HostMessage(next_s, 2)
                                InternalLogging.log(logTagC.logger as InternalLogger, 5, b_2, message, th, false, 48)
                            } finally {
                                // This reset is in finally, so the state returns to IDLE and the
                                // last-sync time is stamped even if logging throws. A failed
                                // attempt therefore also updates the last-sync time.
                                syncStatus.set(lastSyncTime_idle)
                                lastSyncTime.set(SystemClock.elapsedRealtime())
                            }
                        }
                    }
                }
            }
            12 -> {
                // Re-encrypts every stored record from the old cipher to the new one
                val splitSecretCipherPatch = target as CipherMigration
                // Each table is read in full and rewritten row by row. A row whose new encryption
                // is null in any field is logged and left unchanged, and the migration goes on
                // with the next row and table.
                val splitsDao = (splitSecretCipherPatch.database as SplitRoomDatabase).splitDao()
                for (split in splitsDao.all) {
                    val dbName = split.name
                    val fromCipher = splitSecretCipherPatch.fromCipher as SplitCipher
                    val decryptedName = fromCipher.decrypt(dbName)
                    val decryptedBody = fromCipher.decrypt(split.body)
                    val toCipher = splitSecretCipherPatch.toCipher as SplitCipher
                    val encryptedName = toCipher.encrypt(decryptedName)
                    val encryptedBody = toCipher.encrypt(decryptedBody)
                    if (encryptedName != null && encryptedBody != null) {
                        // update receives the old encrypted name along with the new name and body,
                        // because the name itself changes under the new cipher.
                        splitsDao.update(dbName, encryptedName, encryptedBody)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to split storage")
                }

                val mySegmentDao: MySegmentDao = (splitSecretCipherPatch.database as SplitRoomDatabase).mySegmentDao()
                for (mySegmentEntity: MySegmentEntity in mySegmentDao.all) {
                    val myKey = mySegmentEntity.userKey
                    val fromCipher = splitSecretCipherPatch.fromCipher as SplitCipher
                    val myKeyDecrypt = fromCipher.decrypt(myKey)
                    val segmentListDecrypt = fromCipher.decrypt(mySegmentEntity.segmentList)
                    val toCipher = splitSecretCipherPatch.toCipher as SplitCipher
                    val myKeyEncrypt = toCipher.encrypt(myKeyDecrypt)
                    val segmentListEncrypt = toCipher.encrypt(segmentListDecrypt)
                    if (myKeyEncrypt != null && segmentListEncrypt != null) {
                        // As with splits, the old encrypted user key is passed alongside the new
                        // key and segment list.
                        mySegmentDao.update(myKey, myKeyEncrypt, segmentListEncrypt)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to my segment")
                }

                val impressionDao = (splitSecretCipherPatch.database as SplitRoomDatabase).impressionDao()
                for (storageImpressionEntity in impressionDao.all) {
                    val testName = storageImpressionEntity.testName
                    val fromCipher = splitSecretCipherPatch.fromCipher as SplitCipher
                    val decryptedFeature = fromCipher.decrypt(testName)
                    val decryptedImpression = fromCipher.decrypt(storageImpressionEntity.body)
                    val toCipher = splitSecretCipherPatch.toCipher as SplitCipher
                    val feature = toCipher.encrypt(decryptedFeature)
                    val impression = toCipher.encrypt(decryptedImpression)
                    if (feature != null && impression != null) {
                        // Impressions are changed on the entity itself and written back with
                        // insert instead of update.
                        storageImpressionEntity.testName = feature
                        storageImpressionEntity.body = impression
                        impressionDao.insert(storageImpressionEntity)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to impression storage")
                }

                val eventDao = (splitSecretCipherPatch.database as SplitRoomDatabase).eventDao()
                for (eventEntity in eventDao.all) {
                    val event = eventEntity.body
                    val decryptedEvent = (splitSecretCipherPatch.fromCipher as SplitCipher).decrypt(event)
                    val eventJson = (splitSecretCipherPatch.toCipher as SplitCipher).encrypt(decryptedEvent)
                    // Events have only an encrypted body, so a single null check decides between
                    // writing the row and logging.
                    if (eventJson != null) {
                        eventEntity.body = eventJson
                        eventDao.insert(eventEntity)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to event")
                }

                val impressionsCountDao = (splitSecretCipherPatch.database as SplitRoomDatabase).impressionsCountDao()
                for (countJson in impressionsCountDao.all) {
                    val countBody = countJson.body
                    val decryptedCount = (splitSecretCipherPatch.fromCipher as SplitCipher).decrypt(countBody)
                    val countObjStr = (splitSecretCipherPatch.toCipher as SplitCipher).encrypt(decryptedCount)
                    if (countObjStr != null) {
                        countJson.body = countObjStr
                        impressionsCountDao.insert(countJson)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to impression count storage")
                }

                val uniqueKeysDao = (splitSecretCipherPatch.database as SplitRoomDatabase).uniqueKeysDao()
                for (uniqueKeyEntity in uniqueKeysDao.all) {
                    val myKey = uniqueKeyEntity.userKey
                    val fromCipher = splitSecretCipherPatch.fromCipher as SplitCipher
                    val decryptedKey = fromCipher.decrypt(myKey)
                    val decryptedFeatures = fromCipher.decrypt(uniqueKeyEntity.featureList)
                    val toCipher = splitSecretCipherPatch.toCipher as SplitCipher
                    val myKeyStr = toCipher.encrypt(decryptedKey)
                    val featureList = toCipher.encrypt(decryptedFeatures)
                    if (myKeyStr != null && featureList != null) {
                        // Unique keys follow the impression pattern: both fields are set on the
                        // entity, which is then inserted.
                        uniqueKeyEntity.userKey = myKeyStr
                        uniqueKeyEntity.featureList = featureList
                        uniqueKeysDao.insert(uniqueKeyEntity)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to unique keys storage")
                }

                val attributesDao = (splitSecretCipherPatch.database as SplitRoomDatabase).attributesDao()
                for (attributesEntity in attributesDao.all) {
                    val myKey = attributesEntity.userKey
                    val fromCipher = splitSecretCipherPatch.fromCipher as SplitCipher
                    val decryptedKey = fromCipher.decrypt(myKey)
                    val decryptedAttributes = fromCipher.decrypt(attributesEntity.attributes)
                    val toCipher = splitSecretCipherPatch.toCipher as SplitCipher
                    val myKeyStr = toCipher.encrypt(decryptedKey)
                    val attributes = toCipher.encrypt(decryptedAttributes)
                    if (myKeyStr != null && attributes != null) {
                        // Attributes follow the split pattern: update gets the old encrypted key
                        // and both new values.
                        attributesDao.update(myKey, myKeyStr, attributes)
                        continue
                    }
                    SplitLogger.error("Error applying cipher to attributes storage")
                }
            }
            13 -> {
                // Deletes users whose last_seen is older than six months
                val purgeTask = target as UserCleanup
                // The query-and-delete pass runs once for each entry in tasks, and each pass reads
                // the whole user table again.
                for (dbHelper in purgeTask.tasks as ArrayList<UserCleanupTask>) {
                    // Six months as milliseconds from TimeUtils. A record whose age is at most
                    // this value is kept.
                    val monthToMillis = TimeUtils.monthToMillis(6)
                    val pending = Collections.emptyList<Any>()
                    val database = DatabaseManager.getInstance().openDatabase()
                    val columns = arrayOf("uuid", "last_seen")
                    val records = ArrayList<UserRecord>()
                    var cursor: Cursor? = null
                    try {
                        // Reads only the uuid and last_seen columns of every row, with no filter.
                        // A null or empty cursor leaves records empty, so nothing is deleted.
                        cursor = database.query("user", columns, null, null, null)
                        if (cursor != null && cursor.count > 0) {
                            val uuidIndex = cursor.getColumnIndex("uuid")
                            val lastSeenIndex = cursor.getColumnIndex("last_seen")
                            while (cursor.moveToNext()) {
                                val uuid = cursor.getString(uuidIndex)
                                val lastSeen = cursor.getLong(lastSeenIndex)
                                val uuidValue = NamedValue("uuid", uuid)
                                val lastSeenValue = NamedValue("last_seen", java.lang.Long.valueOf(lastSeen))
                                records.add(UserRecord(uuidValue, lastSeenValue))
                            }
                        }
                    } catch (e: Exception) {
                        // A query failure is logged, and the pass goes on with whatever rows were
                        // read before the failure.
                        CoreLog.error("IBG-Core", "DB query failed: ", e)
                    } finally {
                        // The cursor is closed in finally, even when the query throws.
                        cursor?.close()
                        synchronized(database) {}
                    }
                    for (record in records) {
                        // Rows whose last_seen is 0 are always kept, as are rows whose age equals
                        // the limit exactly. Only a strictly larger age leads to a delete.
                        if ((record.lastSeen.value as Long) == 0L
                            || System.currentTimeMillis() - (record.lastSeen.value as Long) <= monthToMillis
                        ) {
                            continue
                        }
                        val iterator = pending.iterator()
                        if (iterator.hasNext()) {
                            throw IteratorErrors.unexpectedElement(iterator)
                        }
                        val writableDatabase: DatabaseWrapper = DatabaseManager.getInstance().openDatabase()
                        // Builds "uuid = ? AND last_seen = ?" from the record's own column names.
                        // A row is deleted only if both its uuid and its last_seen still match the
                        // values read earlier.
                        val whereClause = TextJoiner.appendAndBuild(
                            StringBuilder().append(record.uuid.name as String).append(" = ? AND "),
                            record.lastSeen.name as String, " = ?"
                        )
                        val whereArgs = arrayOf(record.uuid.value as String, (record.lastSeen.value as Long).toString())
                        try {
                            // Each delete runs in its own transaction. endTransaction in finally
                            // commits only when setTransactionSuccessful was reached.
                            writableDatabase.beginTransaction()
                            writableDatabase.delete("user", whereClause, whereArgs)
                            writableDatabase.setTransactionSuccessful()
                        } finally {
                            writableDatabase.endTransaction()
                            synchronized(writableDatabase) {}
                        }
                    }
                }
            }
            14 -> {
                val kf = target as FlingRunner
                val scroller = kf.scroller
                // A finished scroller ends the fling: the listener gets state 0, long-press is
                // enabled again, and the runnable is not posted again.
                if (scroller.isFinished) {
                    kf.stateListener.onStateChanged(0)
                    kf.gestureDetector.setIsLongpressEnabled(true)
                } else if (scroller.computeScrollOffset()) {
                    val currentPoint = ScreenPoint(scroller.currX, scroller.currY)
                    val camera = kf.camera
                    camera.applyUpdates(UpdateLists.of(PanUpdate(currentPoint, 2)))

                    val view = (camera.state.value as MapViewState).container
                    // The view comes from the camera's current state value, which must be a
                    // MapViewState or the cast throws.
                    view.postOnAnimation(this)
                }
            }
            15 -> {
                val throwableSourceSubscriber = target as CompletionObserver
                try {
                    // dispose sits in finally, so the subscription is released even if onComplete
                    // throws. That exception still escapes run.
                    throwableSourceSubscriber.downstream.onComplete()
                } finally {
                    throwableSourceSubscriber.disposable.dispose()
                }
            }
            16 -> {
                // When shouldShow is false, only a warning is logged and no state changes.
                if ((target as Announcement).shouldShow()) {
                    val topActivity = ActivityTracker.shared.topActivity()
                    // Nothing is shown or recorded unless a top activity exists and the second
                    // lookup in the condition returns non-null.
                    if (topActivity != null && com.instabug.survey.d.f() != null) {
                        com.instabug.survey.d.f().j()
                        SurveyDisplayState.markShown()
                        val announcement = target as Announcement
                        // lastShownAt and a SHOW event are recorded before the activity starts.
                        // The pre-increment gives the event the new index: an eventIndex of 4
                        // becomes 5, and the event carries 5.
                        announcement.state.lastShownAt = TimeUtils.currentTimeSeconds()
                        val state = announcement.state
                        val showEvent = SurveyEvent(SurveyEventType.SHOW, TimeUtils.currentTimeSeconds(), ++state.eventIndex)
                        state.config.events.add(showEvent)
                        val intent = Intent(topActivity, AnnouncementActivity::class.java)
                        // The announcement is passed whole as the "announcement" extra, and
                        // AnnouncementActivity starts from the current top activity.
                        intent.putExtra("announcement", target as Announcement)
                        topActivity.startActivity(intent)
                    }
                } else {
                    CoreLog.warn("IBG-Surveys", "this announcement " + (target as Announcement).id + " is answered and outdated")
                }
            }
            17 -> {
                val surveyState = target as SurveyLauncher
                val surveyId = surveyState.survey.id
                // The stored copy, fetched through the executor named surveys-db-executor, decides
                // whether the survey may show. The in-memory survey from surveyState is the one
                // that is shown and changed.
                val form = NamedExecutors.get("surveys-db-executor").submitAndWait(SurveyLookup(surveyId, 0)) as Survey?
                if (form != null) {
                    val x = form.state
                    val u = x.config.schedule
                    val isPeriodic = u.frequency == 2
                    val answered = x.isAnswered
                    val onEveryEvent = u.frequency == 1
                    val persistent = x.lastShownAt
                    // Seconds since the survey was last shown, turned into whole days with
                    // truncation. For example, 200000 s gives 2 days, which counts as outdated
                    // when reshowIntervalDays is 2 or less.
                    val dTime = System.currentTimeMillis() / 1000L - persistent
                    val outDated = TimeUnit.SECONDS.toDays(dTime).toInt() >= u.reshowIntervalDays()
                    // Eligible when frequency is 2, or the survey is unanswered, or frequency is
                    // not 1 and the interval has passed, or canShowAgain holds. && binds tighter
                    // than ||, so outDated counts only together with the frequency check.
                    if (isPeriodic || !answered || !onEveryEvent && outDated || form.canShowAgain()) {
                        val topActivity = ActivityTracker.shared.topActivity()
                        if (topActivity != null && com.instabug.survey.d.f() != null) {
                            com.instabug.survey.d.f().j()
                            SurveyDisplayState.markShown()
                            // Answers are cleared from every question only for a reshowable survey
                            // that has at least one previous answer and does not keep answers.
                            if (surveyState.survey.isReshowable()
                                    && surveyState.survey.previousAnswers() != null && surveyState.survey.previousAnswers().size > 0
                                    && !surveyState.survey.keepsAnswers()
                            ) {
                                for (question in surveyState.survey.questions) {
                                    (question as Question).answer = null
                                }
                            }
                            val shownSurvey = surveyState.survey
                            shownSurvey.state.lastShownAt = TimeUtils.currentTimeSeconds()
                            val shownState = shownSurvey.state
                            // showCount and eventIndex both go up by one. The SHOW event reuses
                            // the lastShownAt just set, whereas the announcement branch reads the
                            // clock a second time.
                            shownState.showCount++
                            val showEvent = SurveyEvent(SurveyEventType.SHOW, shownState.lastShownAt, ++shownState.eventIndex)
                            shownState.config.events.add(showEvent)
                            val intent = Intent(topActivity, SurveyActivity::class.java)
                            intent.putExtra("survey", surveyState.survey)
                            topActivity.startActivity(intent)
                            // Passing 0 for both animations turns off the transition into the
                            // survey screen.
                            topActivity.overridePendingTransition(0, 0)
                        }
                        // Once the survey is eligible, run returns even when no activity was
                        // available to show it. The warning below is logged only for a missing or
                        // ineligible stored survey.
                        return
                    }
                }
                CoreLog.warn(SurveyScheduler::class.java.simpleName, "this survey " + surveyState.survey.id + " is answered and outdated")
            }
            18 -> {
                val piPedDownDelete = target as DatabaseWrapper
                // The stored change number is set to -1, and then every split row is deleted. The
                // two writes are separate calls.
                val generalInfoEntity = GeneralInfoEntity("splitChangesChangeNumber", -1L)
                val splitRoomDatabase = piPedDownDelete.database as SplitRoomDatabase
                val generalInfoDao = splitRoomDatabase.generalInfoDao()
                generalInfoDao.update(generalInfoEntity)
                val splitRoomDatabase2 = piPedDownDelete.database as SplitRoomDatabase
                val splitDao = splitRoomDatabase2.splitDao()
                splitDao.deleteAll()
            }
            19 -> {
                // inProgress is a ThreadLocal, so the flag is set only for the thread running this
                // task.
                val sdkRegistration = target as RegistrationScope
                (sdkRegistration.inProgress as ThreadLocal<Boolean>).set(true)
            }
            20 -> {
                val analytics = (target as AnalyticsInit).analytics as AnalyticsClient
                val projectSettings = analytics.projectSettings
                // Empty project settings abort with AssertionError before any integration is
                // built.
                if (AnalyticsUtils.isNullOrEmpty(projectSettings)) {
                    throw AssertionError("ProjectSettings is empty!")
                }
                val integrationSettings = projectSettings.getMap("integrations")
                // integrations is replaced by a new map sized to the factory count.
                analytics.integrations = LinkedHashMap(analytics.factories.size)
                // Every iteration works only on the fixed key Segment.io. When there are several
                // factories, each pass builds that entry again and the last put replaces the
                // earlier ones.
                for (i in 0 until analytics.factories.size) {
                    if (AnalyticsUtils.isNullOrEmpty(integrationSettings)) {
                        analytics.logger.verbose("Integration settings are empty")
                    } else {
                        if (AnalyticsUtils.isNullOrEmpty("Segment.io")) {
                            throw AssertionError("The factory key is empty!")
                        }
                        val settings = integrationSettings.getMap("Segment.io")
                        if (AnalyticsUtils.isNullOrEmpty(settings)) {
                            analytics.logger.verbose("Integration %s is not enabled.", "Segment.io")
                        } else {
                            val context = analytics.context
                            val scheduler = analytics.scheduler
                            val primaryService = analytics.primaryService
                            val serializer = analytics.serializer
                            val clientOptions = analytics.clientOptions
                            val bundled = Collections.unmodifiableMap(analytics.bundledIntegrations)
                            val tag = analytics.tag
                            val flushInterval = analytics.flushInterval
                            val flushQueueSize = analytics.flushQueueSize
                            val logger = analytics.logger
                            val secondaryService = analytics.secondaryService
                            // Building the queue and the integration holds the DispatchIntegration
                            // class monitor, so concurrent runs of this branch do not create disk
                            // queues at the same time.
                            val integration = synchronized(DispatchIntegration::class.java) {
                                var queue: PayloadQueue
                                try {
                                    // Tries a file-backed queue named by tag inside the app's
                                    // private segment-disk-queue directory. An IOException is
                                    // logged and replaced by an in-memory queue, so building the
                                    // integration still goes ahead.
                                    val fileQueue = DispatchIntegration.createQueueFile(context.getDir("segment-disk-queue", 0), tag)
                                    queue = PayloadQueue(fileQueue)
                                } catch (e: IOException) {
                                    logger.error(e, "Could not create disk queue. Falling back to memory queue.")
                                    queue = PayloadQueue()
                                }
                                val apiHost = settings.getString("apiHost")
                                DispatchIntegration(
                                    context, scheduler, primaryService, serializer, queue, clientOptions, bundled,
                                    flushInterval, flushQueueSize, logger, secondaryService, apiHost
                                )
                            }
                            analytics.integrations.put("Segment.io", integration)
                            // After the integration is stored, its key is set to false in
                            // bundledIntegrations.
                            analytics.bundledIntegrations.put("Segment.io", false)
                        }
                    }
                }
                // factories is set to null after the loop, so a later run of this branch on the
                // same client finds no factories.
                analytics.factories = null
            }
            21 -> {
                val integrationDisposer = target as TaskArgs
                // receiver holds the client and argument holds the operation it performs.
                val integrationList = integrationDisposer.receiver
                (integrationList as AnalyticsClient).perform(integrationDisposer.argument as AnalyticsOperation)
            }
            22 -> {
                val deviceIdTask = target as DeviceIdTask
                var deviceId: String? = null
                var drm: MediaDrm? = null
                try {
                    // Reads the DRM deviceUniqueId property for the scheme given by this fixed
                    // UUID. The bytes are hashed with SHA-256 and hex-encoded, so only the digest
                    // is used as the id.
                    drm = MediaDrm(UUID(-1301668207276963122L, -6645017420763422227L))
                    val propertyByteArray = drm.getPropertyByteArray("deviceUniqueId")
                    val digest = MessageDigest.getInstance("SHA-256")
                    digest.update(propertyByteArray)
                    deviceId = DeviceIdTask.toHex(digest.digest())
                } catch (e: Exception) {
                } finally {
                    // Any exception, such as an unsupported scheme, leaves deviceId null. The DRM
                    // object, if created, is closed here either way.
                    drm?.close()
                }
                // A null or empty id falls back to a random UUID, so every run that reaches this
                // fallback gets a different id.
                if (AnalyticsUtils.isNullOrEmpty(deviceId)) {
                    deviceId = UUID.randomUUID().toString()
                }
                // An interrupted thread skips both the setter and the preference write, so a
                // cancelled run stores nothing.
                if (!Thread.currentThread().isInterrupted) {
                    deviceIdTask.setDeviceId(deviceId)
                    val editor = deviceIdTask.preferences.edit()
                    editor.putString("device.id", deviceId)
                    editor.apply()
                }
            }
            23 -> {
                // Actions run in list order. An Exception from one is logged and the rest still
                // run, but an Error is not caught and stops the loop.
                for (action in (target as ActionRunner).actions as ArrayList<Action>) {
                    try {
                        action.run()
                    } catch (e: Exception) {
                        CoreLog.error("IBG-Core", "Error while running action: " + e.message, e)
                    }
                }
            }
            24 -> {
                val reportSettings = j.j()
                // A null settings object from the first line counts as thanks enabled.
                val showThanks = reportSettings == null || reportSettings.thanksEnabled
                val reportForm = target as BugReportFragment
                // With thanks on and reporting not suppressed, the thanks screen opens for a
                // result with request code 3940, and a null activity then does nothing. Otherwise
                // the report is finished at once.
                if (showThanks && !ReportingState.shared.isSuppressed()) {
                    val activity = reportForm.activity
                    if (activity != null) {
                        activity.startActivityForResult(Intent(activity, InstabugThanksActivity::class.java), 3940)
                    }
                } else {
                    reportForm.finishReport()
                }
            }
            25 -> {
                val v7 = target as AutoZoomController
                val stateControl = v7.lock
                // All checks and the reset run under the controller's lock, so state, the future
                // and the zoom are read as one consistent set.
                synchronized(stateControl) {
                    // Resets zoom to 1 only when state is 2, the user is not zooming, a reset
                    // future exists and is not cancelled, zoom is above 1, and at least
                    // autoResetDelay has passed since the last zoom. For example, zoom 2.5, 4000
                    // since the last zoom and a delay of 3000 give a reset.
                    if (v7.state == 2) {
                        if (!v7.userZooming.get()) {
                            val lastTouchTime = v7.resetFuture
                            if (lastTouchTime != null) {
                                if (!lastTouchTime.isCancelled) {
                                    if (v7.zoom > 1.0f) {
                                        if (v7.timeSinceLastZoom()
                                            >= v7.config.autoResetDelay
                                        ) {
                                            AutoZoomController.logger.debug("AutoZoom", "Reset zoom = 1")
                                            v7.setZoom(
                                                1.0f,
                                                ZoomReason.SCANNER_AUTO_ZOOM_AUTO_RESET,
                                                null
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            26 -> {
                val ivp = target as InstabugViewPager
                ivp.b()
            }
            27 -> {
                val wissor = target as OnboardingPagerHolder
                val ivp = wissor.pager
                // A null pager skips the call.
                if (ivp != null) {
                    ivp.b()
                }
            }
            28 -> {
                val cacheManager = target as BugsCache
                // open is called before the try, so a failure inside open is not caught here.
                cacheManager.open()
                try {
                    // bugs_table is dropped only when the cache reports itself open. Otherwise a
                    // failure message is logged and nothing is run.
                    if (cacheManager.isOpen()) {
                        val db2 = cacheManager.database
                        val sql = "DROP TABLE IF EXISTS bugs_table"
                        db2.execSQL(sql, null)
                    } else {
                        cacheManager.logError("DB execution a sql failed")
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(0, "DB execution a sql failed: " + e.message + Arrays.toString(e.stackTrace), e)
                    cacheManager.logError("DB execution a sql failed due to: " + e.message + Arrays.toString(e.stackTrace))
                } catch (e: OutOfMemoryError) {
                    ErrorReporter.report(0, "DB execution a sql failed: " + e.message + Arrays.toString(e.stackTrace), e)
                    cacheManager.logError("DB execution a sql failed due to: " + e.message + Arrays.toString(e.stackTrace))
                }
            }
            else -> {
                // Sets up flushing on handler threads not seen before, then runs again after 3 seconds
                val root = Thread.currentThread().threadGroup ?: throw NullPointerException()
                // A thread with no group throws NullPointerException before any scanning.
                var topGroup = root
                // Climbs to the root thread group so that the enumeration covers every active
                // thread in the process.
                while (topGroup.parent != null) {
                    topGroup = topGroup.parent
                }

                // activeCount is only an estimate, so the array doubles whenever enumerate fills
                // it completely, and this repeats until a slot is left over. For example, an
                // estimate of 10 with 12 threads fills 10 slots, and then 20 slots hold all 12.
                var threads = arrayOfNulls<Thread>(topGroup.activeCount())
                while (true) {
                    val count = topGroup.enumerate(threads, true)
                    if (count == threads.size) {
                        threads = arrayOfNulls(count * 2)
                        continue
                    }
                    break
                }

                // filterIsInstance also drops the null slots left at the end of the array.
                val knownHandlerThreads = threads.filterIsInstance<HandlerThread>()

                val newWorkerThreadIds = knownHandlerThreads
                    .mapNotNull { thread ->
                        val threadId = thread.threadId
                        // An id of -1, which HandlerThread reports before the thread has started,
                        // is skipped. Ids already in the target set, that is threads handled on
                        // earlier runs, are skipped too.
                        if (threadId != -1 && !(target as LinkedHashSet<Int>).contains(threadId)) {
                            Pair(threadId, thread)
                        } else {
                            null
                        }
                    }

                for (entry in newWorkerThreadIds) {
                    val threadId = (entry.first as Number).toInt()
                    val handlerThread = entry.second as HandlerThread
                    val handlerLooper = handlerThread.looper
                    // A thread without a looper is logged and not added to the set, so a later run
                    // checks it again.
                    if (handlerLooper == null) {
                        Diagnostics.logger?.log("Handler thread found without a looper: $handlerThread")
                        continue
                    }
                    (target as LinkedHashSet<Int>).add(threadId)
                    // The id was added to the set just before this, so the thread is not set up
                    // twice even if posting fails.
                    Diagnostics.logger?.log("Setting up flushing for $handlerThread")

                    val done = D_2()
                    done.s = true
                    val handler = Handler(handlerLooper)
                    // The flush task is posted on the thread's own looper. A RuntimeException from
                    // post is ignored, and the id stays recorded.
                    val flushTask = CoreTask(handlerThread, done, handler, 12)
                    try {
                        handler.post(SafeRunnable(flushTask, 0))
                    } catch (e: RuntimeException) {
                    }
                }
                (FlushScheduler.mainHandler.value as Handler).postDelayed(this, 3000L)
            }
        }
    }

    companion object {
        /**
         * Result code that branch 3 delivers in its ConnectionResult.
         */
        private const val TAG_TERMINATOR_INT = 4
    }

}
