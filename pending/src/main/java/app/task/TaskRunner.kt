/*
 * Runs one of many unrelated jobs chosen by an integer tag: model and locale logging records,
 * split storage updates, analytics traits, measurement service calls, view attachment, fragment
 * log entries and keyed serial execution. Each constructor sets taskId and puts its four arguments
 * into the untyped fields owner, target, value and extra. run() switches on taskId and casts those
 * fields back to the types that branch expects. Overloads write their arguments into different
 * slots, so the constructor used and the branch reached must agree on where each argument sits.
 * The tag 8 branch builds a further TaskRunner with tag 12 and runs it on the service.
 */
package app.task

import analytics.AnalyticsClient
import analytics.TraitsMap
import availability.AvailabilityChecker
import app.sync2.RoomBookingChecker
import common.AnnotationVisitorResult
import common.Checks
import common.Defaults
import app.config2.Change
import app.models.convert.LocaleManagerImpl
import app.models.convert.LocaleSetFactory
import app.models.convert.ModelInfoHolder
import app.models.convert.ModelRequest
import app.models.convert.ModelSnapshot
import device.DeviceUtils
import app.dispatch.SdkCore
import app.dispatch.TaggedHolder
import events.TraitsEvent
import executors.OrderedExecutor
import app.core5.BitmapUtils
import app.core5.FeatureConstants
import app.core5.FeatureFlags
import app.core5.FeatureInfo
import app.core5.FeatureManager
import app.core5.LocaleSnapshot
import app.core5.LocaleTableFactory
import app.instabug.core.InstabugTaskHolder
import app.util2.LocaleConstants
import app.util2.LocaleFlags
import app.util2.LocaleListBuilder
import app.util2.LocaleManager
import app.util2.LocaleRequest
import app.util2.ModelRecord
import app.geofence.db.StringUtils
import app.logging.LogEventSerializer
import logs.LogEntry
import logs.LogPayload
import measurement.AppMeasurementHost
import measurement.ConsentDispatcher
import measurement.EventBundle
import measurement.EventBundleBuffer
import measurement.EventManager
import measurement.MeasurementContainer
import app.core4.ComponentContainer
import app.core4.DownloadRequest
import models.ModelConstants
import app.core4.ModelDownloadEvent
import app.core4.ModelFeature
import app.core4.ModelInfo
import app.core4.ModelLog
import app.core4.ModelManager
import app.core4.ModelOptions
import app.core4.ModelSettings
import app.core4.ModelSource
import app.core4.ModelType
import background.TaskDispatcher
import reprosteps.ReproSteps
import runnables.EventRunnable
import sinks.LogSink
import splits.SyncTimestamps
import app.storage.DatabaseHelper
import sync.Synchronizer
import tasks.TaskRunnable
import uploads.CrashReportUploader
import utils.Utils
import visitors.AnnotationVisitor
import com.google.android.gms.internal.measurement.C1_2
import com.google.android.gms.internal.measurement.S_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.mlkit.common.model.RemoteModel
import com.google.mlkit.common.sdkinternal.CommonUtils
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity
import io.split.android.client.storage.db.GeneralInfoEntity
import io.split.android.client.storage.db.SplitRoomDatabase
import android.app.Activity
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.ConfigurationCompat
import java.util.Collections
import java.util.Date
import java.util.Queue
import java.util.concurrent.atomic.AtomicReference

/**
 * Keeps its arguments in untyped fields and dispatches on taskId when run, so one Runnable type
 * can be posted to executors, views and services for any of the branches below.
 */
class TaskRunner : Runnable {
    /**
     * Selects the branch in run(). Tags with no matching case, such as the 17 set by the executor
     * constructor, fall to the final else branch that drives the ordered queue.
     */
    val taskId: Int
    /**
     * owner, target, value and extra are positional slots whose types are known only per branch. A
     * wrong cast fails with ClassCastException when the task runs, not when it is built.
     */
    val owner: Any?
    val target: Any?
    val value: Any?
    val extra: Any?

    constructor(view: View?, activity: Activity?, layoutParams: FrameLayout.LayoutParams?, runnable: TaskRunnable?) {
        this.taskId = 14
        this.value = view
        this.target = activity
        this.extra = layoutParams
        this.owner = runnable
    }

    /**
     * Stores first in target, second in extra, kind in owner and name in value, which is the
     * layout the model and locale logging branches read.
     */
    constructor(first: Any?, second: Any?, kind: Enum<*>?, name: String?, tag: Int) {
        this.taskId = tag
        this.target = first
        this.extra = second
        this.owner = kind
        this.value = name
    }

    /**
     * Stores first in target, second in value, third in extra and fourth in owner. Kotlin picks
     * the String overload below instead whenever the second argument is statically a String?.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, tag: Int) {
        this.taskId = tag
        this.target = first
        this.value = second
        this.extra = third
        this.owner = fourth
    }

    /**
     * The Boolean only tells this overload apart from the one above. It shifts the order so first
     * lands in owner, which is where the tag 12 branch looks for the manager when the tag 8 branch
     * builds that runner.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, tag: Int, flag: Boolean) {
        this.taskId = tag
        this.owner = first
        this.target = second
        this.value = third
        this.extra = fourth
    }

    /**
     * Keeps each argument in the slot of the same name, so value must be a String?.
     */
    constructor(owner: Any?, value: String?, target: Any?, extra: Any?, tag: Int) {
        this.taskId = tag
        this.owner = owner
        this.value = value
        this.target = target
        this.extra = extra
    }

    /**
     * Tag 8: the service goes to owner for the availability check, while callback, bundle and name
     * are forwarded to the tag 12 runner created in that branch.
     */
    constructor(service: AppMeasurementDynamiteService?, callback: S_2?, bundle: EventBundle?, name: String?) {
        this.taskId = 8
        this.target = callback
        this.extra = bundle
        this.value = name
        this.owner = service
    }

    /**
     * Tag 17 has no case of its own, so run() takes the else branch: runnable runs, then the next
     * item of queue, which the executor keeps under key, is started.
     */
    constructor(executor: OrderedExecutor?, key: String, runnable: Runnable?, queue: Queue<*>?) {
        this.taskId = 17
        this.owner = executor
        this.value = key
        this.target = runnable
        this.extra = queue
    }

    /**
     * Tag 1: the helper supplies the split database, timestamps gives the change number and update
     * time, splits holds the rows to insert and deletedSplits the rows to delete.
     */
    constructor(helper: DatabaseHelper?, timestamps: SyncTimestamps?, splits: List<*>?, deletedSplits: ArrayList<*>?) {
        this.taskId = 1
        this.extra = helper
        this.target = timestamps
        this.value = splits
        this.owner = deletedSplits
    }

    /**
     * Dispatches on taskId. Each branch casts the stored fields itself, so the expected types come
     * from whichever constructor produced this instance.
     */
    override fun run() {
        // Tag 7 body, kept as a local function: builds a ComponentContainer record from the
        // manager's app data, cached locales and installation id, attaches it to the request and
        // logs the request.
        fun applyLocale() {
            val manager = target as LocaleManagerImpl
            val request = extra as ModelRequest
            val snapshot = owner as ModelSnapshot?
            val requestName = value as String?
            val synchronizer = request as Synchronizer
            val uploader = synchronizer.header as CrashReportUploader
            // The snapshot from owner becomes the uploader's event type, and the uploader's info
            // then supplies the name for the record.
            uploader.eventType = snapshot
            val infoHolder = uploader.info as ModelInfoHolder?
            var infoName: String? = infoHolder?.name
            // Uses the model name only when the holder exists and the name is non-empty. Otherwise
            // the record carries "NA", so a null name never reaches the record.
            if (infoHolder != null && !StringUtils.isNullOrEmpty(infoName)) {
                Checks.checkNotNull(infoName)
            } else {
                infoName = "NA"
            }
            val record = ComponentContainer()
            record.appId = manager.appId
            record.appVersion = manager.appVersion
            // The locale list is built at most once per process under the class lock and kept in
            // cachedLocales. Later and concurrent callers reuse the same object instead of
            // rereading the system configuration.
            val locales = synchronized(LocaleManagerImpl::class.java) {
                LocaleManagerImpl.cachedLocales ?: run {
                    val systemLocales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                    var tags = arrayOfNulls<Any>(4)
                    var count = 0
                    for (i in 0..<systemLocales.size()) {
                        val tag: String = CommonUtils.languageTagFromLocale(systemLocales.get(i)!!)
                        // grows the buffer by about half when it is full
                        if (tags.size < count + 1) {
                            // Starting from four slots, a fifth locale gives 4 + (4 shr 1) + 1 = 7
                            // slots. The next two lines change the length only if that estimate is
                            // still too small or overflows to a negative value.
                            var newLength = tags.size + (tags.size shr 1) + 1
                            if (newLength < count + 1) newLength = Integer.highestOneBit(count) + Integer.highestOneBit(count)
                            if (newLength < 0) newLength = Int.MAX_VALUE
                            tags = tags.copyOf(newLength)
                        }
                        tags[count++] = tag
                    }
                    // count tells the factory how many leading slots hold tags, since the array
                    // may end in unused null slots after it grows.
                    LocaleSetFactory.create(count, tags).also { LocaleManagerImpl.cachedLocales = it }
                }
            }
            record.locales = locales
            record.enabled = true
            record.infoName = infoName
            record.requestName = requestName
            // Uses the installation id task's result only when it has already succeeded, so the
            // record is built without waiting for it. Otherwise the id kept in shared preferences
            // is used.
            record.installationId = if (manager.installIdTask.isSuccessful) manager.installIdTask.result as String? else manager.sharedPrefManager.mlSdkInstanceId
            record.mode = 10
            record.level = manager.level
            synchronizer.record = record
            // synchronizer and request are the same object, so the record set just above travels
            // with the request that is logged.
            manager.logger.log(request)
        }
        when (taskId) {
            // Opens the dialog activity built from the account name, image Uri and user data
            // stored in value, extra and owner.
            0 -> {
                val activity = target as Activity
                val accountName = value as String?
                val imageUrl = extra as Uri?
                val userData = owner as ArrayList<*>?
                activity.startActivity(InstabugDialogActivity.s(activity, accountName, imageUrl, userData, false))
            }

            // Runs four writes in sequence: change number, inserted splits, deleted splits, then
            // the update timestamp. The timestamp is written only after the split rows are stored.
            1 -> {
                val databaseHelper = extra as DatabaseHelper
                val syncTimestamps = target as SyncTimestamps
                // persist the new splits change number
                val generalInfoDao = (databaseHelper.third as SplitRoomDatabase).generalInfoDao()
                val changeNumber = syncTimestamps.changeNumber
                generalInfoDao.update(GeneralInfoEntity("splitChangesChangeNumber", changeNumber))
                // insert/update new splits
                val splitRoomDatabase = databaseHelper.third as SplitRoomDatabase
                splitRoomDatabase.splitDao().insert(value as List<Nothing>?)
                // delete removed splits
                splitRoomDatabase.splitDao().delete(owner as ArrayList<Nothing>?)
                // persist the splits update timestamp
                val generalInfoDao2 = splitRoomDatabase.generalInfoDao()
                val updateTimestamp = syncTimestamps.updateTimestamp
                generalInfoDao2.update(GeneralInfoEntity("splitsUpdateTimestamp", updateTimestamp))
            }

            // Merges an entity id and a traits map into the stored traits and saves them. It then
            // tells the identity manager and enqueues a TraitsEvent holding a snapshot of what was
            // stored.
            2 -> {
                val analyticsClient = owner as AnalyticsClient
                val traitsStore = analyticsClient.traitsStore

                // Get current traits
                val currentTraits = traitsStore.get() as TraitsMap?
                val entityId = value as String?

                // Apply update logic
                if (!Utils.isNullOrEmpty(entityId)) {
                    // A null or empty entity id leaves the stored id unchanged rather than
                    // clearing it.
                    currentTraits!!.putEntityId(entityId)
                }
                val traitsMap = target as TraitsMap?
                if (!Utils.isMapNullOrEmpty(traitsMap)) {
                    // Entries from the new map overwrite stored entries with the same keys. A null
                    // or empty map adds nothing.
                    currentTraits!!.putAll(traitsMap!!)
                }

                // Store updated traits
                traitsStore.set(currentTraits)

                // Notify identity manager
                analyticsClient.identityManager.onTraitsUpdated(currentTraits)

                // Send analytics event
                val event = TraitsEvent()
                // The timestamp comes from extra as given and may be null.
                event.timestamp = extra as Date?
                val storedTraits = traitsStore.get()
                Utils.checkNotNull(storedTraits, "traits")
                // Copies into a LinkedHashMap and wraps it read-only. The queued event keeps the
                // traits as they are now, in the same iteration order, even if the store changes
                // later.
                event.traits = Collections.unmodifiableMap(LinkedHashMap(storedTraits))
                analyticsClient.enqueue(event)
            }

            // Logs a model event: sets the event type on the uploader, derives a language tag from
            // the model info name, attaches the built event and logs data.
            3 -> {
                val manager = target as ModelManager
                val data = extra as C1_2
                val modelType = owner as ModelType?
                val urlOverride = value as String?
                val crashReportUploader = data.t as CrashReportUploader
                crashReportUploader.eventType = modelType
                val modelInfo = crashReportUploader.info as ModelInfo?
                val modelLanguageTag = if (modelInfo != null) {
                    // value unused
                    ModelConstants.marker
                    val name = modelInfo.name
                    // For example, a ModelInfo with an empty name gives "NA", the same as no
                    // ModelInfo at all.
                    if (name == null || name.isEmpty()) "NA" else name
                } else {
                    "NA"
                }
                // Passes the tag first and value second to buildEvent. The tag 4 branch instead
                // passes "NA" first and the installation id second.
                data.u = manager.buildEvent(modelLanguageTag, urlOverride)
                manager.logger.log(data)
            }

            // Logs a finished model download. It builds an options record from the remote model,
            // maps the download kind to a feature and copies status, detail and code from the
            // request. When the request asks for them, it adds first-use and duration timings
            // before logging data.
            4 -> {
                val manager = target as ModelManager
                val modelType = ModelType.MODEL_DOWNLOAD
                val data = value as C1_2
                val crashReportUploader = data.t as CrashReportUploader
                crashReportUploader.eventType = modelType
                val request = extra as DownloadRequest
                val modelLanguageTagField = manager.installIdTask
                // Falls back to an id derived from the manager's store when the installation id
                // task has not succeeded.
                val modelLanguageTag = if (modelLanguageTagField.isSuccessful) modelLanguageTagField.result as String? else Defaults.instance.instanceIdFrom(manager.store)
                data.u = manager.buildEvent("NA", modelLanguageTag)
                // value unused
                ModelLog.logger
                val remoteModel = owner as RemoteModel
                val modelHash = remoteModel.modelHash
                val event = Change(10, false)
                val sdkInfo = InstabugTaskHolder(13, false)
                sdkInfo.modelName = remoteModel.modelNameForBackend
                ModelSource.CLOUD.let { sdkInfo.source = it }
                // value unused
                ModelConstants.marker
                // A model without a hash is recorded with an empty string instead of null.
                sdkInfo.modelHash = modelHash ?: ""
                val downloadTypeWrapper = request.modelKind
                // Mapping goes by enum position: ordinals 2, 4 and 5 give translate, custom and
                // digital ink, and any other position gives TYPE_UNKNOWN. Reordering the enum's
                // constants therefore changes the result.
                val modelFeature = when (downloadTypeWrapper.ordinal) {
                    2 -> ModelFeature.BASE_TRANSLATE
                    4 -> ModelFeature.CUSTOM
                    5 -> ModelFeature.BASE_DIGITAL_INK
                    else -> ModelFeature.TYPE_UNKNOWN
                }
                sdkInfo.modelFeature = modelFeature
                event.options = ModelOptions(sdkInfo)
                val sdkEvent = ModelSettings(event)
                val result = AnnotationVisitor()
                result.status = request.status
                result.detail = request.detail
                // The request's code is widened to Long for the result.
                result.code = request.code.toLong()
                result.settings = sdkEvent
                val logger = ModelLog.logger
                val sharedPrefManager = manager.sharedPrefManager
                // time from download start to first use
                if (request.recordFirstUse) {
                    val downloadStartTimestamp = sharedPrefManager.getModelDownloadBeginTimeMs(remoteModel)
                    // A begin time of 0 means none was recorded, so the error is logged and
                    // firstUseDelayMs is left unset.
                    if (downloadStartTimestamp == 0L) {
                        logger.e("RemoteModelUtils", "Model downloaded without its beginning time recorded.")
                    } else {
                        val existingFirstUseTimestamp = sharedPrefManager.getModelFirstUseTimeMs(remoteModel)
                        // The first-use time is written to preferences only when none is stored
                        // yet. Later downloads of the same model reuse the stored value, so the
                        // delay keeps measuring to that first use.
                        val firstUseTimestamp = if (existingFirstUseTimestamp == 0L) {
                            val currentElapsedRealtime = SystemClock.elapsedRealtime()
                            sharedPrefManager.setModelFirstUseTimeMs(remoteModel, currentElapsedRealtime)
                            currentElapsedRealtime
                        } else {
                            existingFirstUseTimestamp
                        }
                        // Clears the sign bit. With begin 1000 and first use 4500 the stored delay
                        // is 3500, since positive differences pass through unchanged.
                        result.firstUseDelayMs = (firstUseTimestamp - downloadStartTimestamp) and 0x7FFFFFFFFFFFFFFFL
                    }
                }
                // time from download start until now
                if (request.recordDuration) {
                    // Reads the begin time again on its own, so a duration is recorded even when
                    // first-use timing is off.
                    val downloadStartTimestamp = sharedPrefManager.getModelDownloadBeginTimeMs(remoteModel)
                    if (downloadStartTimestamp == 0L) {
                        logger.e("RemoteModelUtils", "Model downloaded without its beginning time recorded.")
                    } else {
                        val downloadEndTimestamp = SystemClock.elapsedRealtime()
                        // Same masking as above: begin 1000 and now 9000 give 8000 ms.
                        result.downloadDurationMs = (downloadEndTimestamp - downloadStartTimestamp) and 0x7FFFFFFFFFFFFFFFL
                    }
                }
                crashReportUploader.payload = ModelDownloadEvent(result)
                manager.logger.log(data)
            }

            // Same record building as the tag 7 path but for LocaleManager. The record gets the
            // model name or "NA", the cached locale list built through LocaleListBuilder, the
            // installation id and the level, and then the request is logged.
            5 -> {
                val manager = target as LocaleManager
                val data = extra as LocaleRequest
                val localeNames = owner as LocaleFlags?
                val modelHash = value as String?
                val synchronizer = data as Synchronizer
                val annotationVisitorResult = synchronizer.header as AnnotationVisitorResult
                annotationVisitorResult.eventType = localeNames
                val modelInfo = annotationVisitorResult.info as ModelRecord?
                val modelLanguageTag = if (modelInfo != null) {
                    val type = modelInfo.name
                    // value unused
                    LocaleConstants.marker
                    if (type != null && type.isNotEmpty()) {
                        Checks.checkNotNull(type)
                        type
                    } else "NA"
                } else "NA"
                val event = ComponentContainer()
                event.appId = manager.appId
                event.appVersion = manager.appVersion
                // Cached per process under the LocaleManager class lock, separate from the caches
                // the other two managers keep.
                val localeSet = synchronized(LocaleManager::class.java) {
                    LocaleManager.cachedLocales ?: run {
                        val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        val builder = LocaleListBuilder()
                        for (i in 0..<locales.size()) {
                            builder.add(CommonUtils.languageTagFromLocale(locales.get(i)!!))
                        }
                        builder.build().also { LocaleManager.cachedLocales = it }
                    }
                }
                event.locales = localeSet
                event.enabled = true
                event.infoName = modelLanguageTag
                event.requestName = modelHash
                // firebase install ID via Task.isSuccessful check
                val firebaseInstanceId = if (manager.installIdTask.isSuccessful) manager.installIdTask.result as String? else manager.sharedPrefManager.mlSdkInstanceId
                event.installationId = firebaseInstanceId
                event.mode = 10
                val modelReleaseDate = manager.level
                event.level = modelReleaseDate
                synchronizer.record = event
                manager.logger.log(data)
            }

            // Variant for FeatureManager: writes the flags into the helper's secondary slot and
            // resolves the name from its primary slot. It stores the record on data before logging
            // it.
            6 -> {
                val featureManager = target as FeatureManager
                val data = extra as LogEventSerializer
                val threeValuedLogic = owner as FeatureFlags?
                val modelHash = value as String?
                val dbHelper = data.helper as DatabaseHelper
                dbHelper.secondary = threeValuedLogic

                fun resolveModelLanguageTag(): String {
                    val featureInfo = dbHelper.primary as FeatureInfo?
                    return when {
                        featureInfo == null -> "NA"
                        else -> {
                            // value unused
                            FeatureConstants.marker
                            val name = featureInfo.name
                            // isNullOrEmpty covers both null and "", so either gives "NA".
                            if (name.isNullOrEmpty()) "NA" else name
                        }
                    }
                }
                val modelLanguageTag = resolveModelLanguageTag()
                val event = ComponentContainer()
                event.appId = featureManager.appId
                event.appVersion = featureManager.appVersion
                val localeSet = synchronized(FeatureManager::class.java) {
                    FeatureManager.cachedLocales ?: run {
                        val systemLocales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
                        var langTags = arrayOfNulls<Any>(4)
                        var tagCount = 0
                        for (i in 0 until systemLocales.size()) {
                            val tag: String = CommonUtils.languageTagFromLocale(systemLocales.get(i)!!)
                            // grows the buffer by about half when it is full
                            if (langTags.size < tagCount + 1) {
                                // Same growth as in the tag 7 path: 4 slots grow to 7 when a fifth
                                // tag arrives.
                                var newLength = langTags.size + (langTags.size shr 1) + 1
                                if (newLength < tagCount + 1) newLength = Integer.highestOneBit(tagCount) + Integer.highestOneBit(tagCount)
                                if (newLength < 0) newLength = Int.MAX_VALUE
                                langTags = langTags.copyOf(newLength)
                            }
                            langTags[tagCount++] = tag
                        }
                        val localeTable = LocaleTableFactory.defaultTable
                        // With no system locales the shared EMPTY snapshot is cached, rather than
                        // a new snapshot around an unused four-slot array.
                        val localeSet = if (tagCount == 0) LocaleSnapshot.EMPTY else LocaleSnapshot(langTags, tagCount)
                        FeatureManager.cachedLocales = localeSet
                        localeSet
                    }
                }
                event.locales = localeSet
                event.enabled = true
                event.infoName = modelLanguageTag
                event.requestName = modelHash
                val firebaseInstallId = if (featureManager.installIdTask.isSuccessful) featureManager.installIdTask.result as String? else featureManager.sharedPrefManager.mlSdkInstanceId
                event.installationId = firebaseInstallId
                event.mode = 10
                event.level = featureManager.level
                // Unlike tags 5 and 7, the record goes on the serializer itself, which is also
                // what gets logged.
                data.record = event
                featureManager.logger.log(data)
            }

            7 -> applyLocale()

            // Checks that the measurement service is usable. When the check returns nonzero, the
            // callback gets an empty byte array at once. Otherwise a tag 12 runner carrying the
            // bundle, name and callback is run on the service.
            8 -> {
                val appMeasurementDynamiteService = owner as AppMeasurementDynamiteService
                appMeasurementDynamiteService.c.eventManager().apply {
                    this.checkOnWorkerThread()
                    this.checkInitialized()
                    val eventContainer = this.resultSender()
                    val containerHolder = eventContainer.container as MeasurementContainer
                    val availabilityResult = AvailabilityChecker.instance.checkAvailability(12451000, containerHolder.context)
                    val callback = target as S_2?
                    if (availabilityResult != 0) {
                        this.logger().warn.log("Not bundling data. Service unavailable or out of date")
                        this.resultSender().sendBytes(callback, ByteArray(0))
                    } else {
                        // The Boolean overload puts this manager in owner, the bundle in target,
                        // the name in value and the callback in extra, which is where the tag 12
                        // branch reads them.
                        this.runOnService(TaskRunner(this, extra as EventBundle?, value as String?, callback, 12, false))
                    }
                }
            }

            // Runs after the worker-thread and initialization checks. It hands the
            // AtomicReference, two strings and a fresh buffer to an EventRunnable run on the
            // service.
            9 -> {
                val container = (owner as ConsentDispatcher).container as MeasurementContainer
                val manager = container.eventManager()
                manager.checkOnWorkerThread()
                manager.checkInitialized()
                val buffer = manager.createBuffer(false)
                manager.runOnService(EventRunnable(manager, target as AtomicReference<Any?>?, value as String?, extra as String?, buffer))
            }

            // Like tag 9 but reached through the dynamite service, with the sink supplier passed
            // last instead of a result reference.
            10 -> {
                val appMeasurementDynamiteService = owner as AppMeasurementDynamiteService
                appMeasurementDynamiteService.c.eventManager().apply {
                    this.checkOnWorkerThread()
                    this.checkInitialized()
                    val secondaryBuffer = this.createBuffer(false)
                    val sinkSupplier = target as S_2?
                    this.runOnService(EventRunnable(this, value as String?, extra as String?, secondaryBuffer, sinkSupplier))
                }
            }

            // The caller shares target as both result holder and monitor. The result is set under
            // its lock, and notify in finally wakes one waiting thread whether the call succeeded,
            // found no service or threw RemoteException.
            11 -> {
                // notify must be called while holding this monitor, which is why the whole call
                // sits inside synchronized. Without it the JVM throws
                // IllegalMonitorStateException.
                synchronized(target as AtomicReference<Any?>) {
                    try {
                        val manager = owner as EventManager
                        val service = manager.service
                        if (service == null) {
                            manager.logger().error.log("Failed to get trigger URIs; not connected to service")
                        } else {
                            // On success the trigger URIs are stored in the reference and the
                            // manager is told the service was used. On failure or with no service,
                            // the reference keeps its previous value.
                            val buffer = value as EventBundleBuffer?
                            val testKey = extra as Bundle?
                            val result = service.getTriggerUris(testKey, buffer)
                            (target as AtomicReference<Any?>).set(result)
                            (owner as EventManager).onServiceUsed()
                        }
                    } catch (exception: RemoteException) {
                        (owner as EventManager).logger().error.logWithValue(exception, "Failed to get trigger URIs; remote exception")
                    } finally {
                        (target as java.lang.Object).notify()
                    }
                }
            }

            // Asks the remote service to bundle the event. Once the try is entered, sendBytes in
            // finally gives the callback an answer: the bundled bytes, or null when there is no
            // service or the call throws.
            12 -> {
                val callback = extra as S_2?
                val manager = owner as EventManager
                // Stays null unless bundleEvent returns, so failures reach the callback as null
                // rather than the empty array that tag 8 sends.
                var bundledBytes: ByteArray? = null
                try {
                    val remote = manager.service
                    if (remote == null) {
                        manager.logger().error.log("Discarding data. Failed to send event to service to bundle")
                    } else {
                        bundledBytes = remote.bundleEvent(target as EventBundle?, value as String?)
                        manager.onServiceUsed()
                    }
                } catch (exception: RemoteException) {
                    manager.logger().error.logWithValue(exception, "Failed to send event to the service to bundle")
                } finally {
                    manager.resultSender().sendBytes(callback, bundledBytes)
                }
            }

            // Creates an event with origin "auto" from the name in target and parameters in extra,
            // stamped with the current wall-clock time. It then logs it on the host with value as
            // the second argument.
            13 -> {
                val checker = owner as RoomBookingChecker
                val checkerHolder = checker.host as AppMeasurementHost
                val looper = checkerHolder.eventLogger()
                val host = checker.host as AppMeasurementHost
                host.clock()
                val currentTimeMillis = System.currentTimeMillis()
                val logValue = looper.createEvent(target as String?, extra as Bundle?, "auto", currentTimeMillis, false)
                Checks.checkNotNull(logValue)
                host.logEvent(logValue, value as String?)
            }

            // Detaches the view from any current parent first, since Android refuses to add a view
            // that already has one. It then adds the view over the activity content and posts
            // owner to run after 100 ms.
            14 -> {
                val view = value as View
                view.parent?.let {
                    (it as ViewGroup).removeView(view)
                }
                ((target as Activity).window.decorView as ViewGroup)
                    .addView(view, extra as FrameLayout.LayoutParams?)
                view.postDelayed(owner as TaskRunnable?, 100L)
            }

            // Loads the repro steps source only when it is set, passing this runner and 20 to the
            // holder given to the loader.
            15 -> {
                val dialog = target as ReproSteps
                if (dialog.source != null) {
                    BitmapUtils.load(SdkCore.getContext(), dialog.source, TaggedHolder(this, 20))
                }
            }

            // Writes a fragment lifecycle log entry unless DeviceUtils reports disabled. The
            // message names the activity or container and the fragment.
            16 -> {
                if (!DeviceUtils.isDisabled()) {
                    val event = value as String
                    val logPayload = owner as TaskDispatcher
                    val logEntry = LogEntry().apply {
                        timestamp = System.currentTimeMillis()
                        setName(event)
                    }
                    // An event name not in the list leaves the builder empty, so the entry is
                    // written with an empty message. For example, FRAGMENT_PAUSED with activity
                    // Main and fragment Home gives "In activity Main: fragment Home was paused."
                    val sb = StringBuilder()
                    val fragmentName = target as String?
                    val activityName = extra as String?
                    when (event) {
                        "FRAGMENT_ATTACHED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was attached.")
                        "FRAGMENT_DETACHED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was detached.")
                        "FRAGMENT_VIEW_CREATED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was created.")
                        "FRAGMENT_VISIBILITY_CHANGED" -> sb.append("In activity ").append(activityName).append(": visibility of fragment ").append(fragmentName).append(" changed, null.")
                        "FRAGMENT_STARTED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was started.")
                        "FRAGMENT_PAUSED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was paused.")
                        "FRAGMENT_RESUMED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was resumed.")
                        "FRAGMENT_STOPPED" -> sb.append("In activity ").append(activityName).append(": fragment ").append(fragmentName).append(" was stopped.")
                        "OPEN_DIALOG" -> sb.append("In container ").append(activityName).append(": dialog ").append(fragmentName).append(" was displayed.")
                    }
                    logEntry.message = sb.toString()
                    val parameters = logEntry.data
                    // The payload reuses the entry's data and the fragment name, with its last two
                    // parts null.
                    logEntry.payload = LogPayload(parameters, fragmentName, null, null)
                    (logPayload.sink as LogSink).write(logEntry)
                }
            }

            else -> {
                // Reached by tag 17 and any unmatched tag: runs the wrapped runnable. The finally
                // block advances the keyed queue even if the runnable throws, so later tasks for
                // the same key are not stranded.
                try {
                    (target as Runnable).run()
                } finally {
                    val orderedExecutor = owner as OrderedExecutor
                    // locks on the interned string literal
                    synchronized("OrderedExecutor") {
                        // Under the lock, an empty queue is removed from the executor's map by its
                        // key. Otherwise the head is polled and started, so tasks sharing a key
                        // start one after another, each after the previous one has finished.
                        var dequeRunnable: Runnable? = null
                        val queue = extra as Queue<Runnable>?
                        if (queue != null && queue.isEmpty()) {
                            orderedExecutor.queues.remove(value as String?)
                        } else {
                            val pending = extra as Queue<Runnable>?
                            if (pending != null) {
                                dequeRunnable = pending.poll()
                            }
                        }
                        if (dequeRunnable != null) {
                            // execute is called while still holding the lock. A null queue does
                            // nothing and leaves the map untouched.
                            orderedExecutor.executor.execute(dequeRunnable)
                        }
                    }
                }
            }
        }
    }
}
