/*
 * Holds two untyped fields, primary and secondary, whose meaning depends on which constructor
 * filled them and which method is called, because the class plays several unrelated roles. It
 * turns feature-flag DTOs into matcher trees and split definitions, and also acts as the inclusive
 * semver-range matcher those trees can contain. It collects typed telemetry properties into a map
 * and forwards HTTP results to an executor. It also reacts to screen-recording errors, reads
 * app-launch rows, gathers on-screen view rectangles, discovers components and transport backends
 * from service metadata, and encrypts flags in parallel chunks. An instance only works with the
 * methods whose casts match what its fields hold; any other call fails with a ClassCastException
 * or a null error.
 */
package app.sdk.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Rect
import android.os.BaseBundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import applaunch.AppLaunchRecord
import bounds.LessOrEqualSemverMatcher
import app.callbacks.ErrorCallback
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.instabug.bug.internal.video.ScreenRecordingService
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.util.TaskDebouncer
import components.RegistrarEntry
import concurrency.TaskWrapper
import config.SegmentMatcher
import app.settings.SessionConfigLoader
import config.SessionState
import app.core.MultiPurposeHandler
import crypto.SplitEncryptor
import engine.SplitCondition
import engine.SplitDefinition
import engine.UnsupportedMatcherException
import equality.EqualSemverMatcher
import app.telemetry2.PropertyValue
import app.feature.TaggedHandler
import http.ExecutorCall
import http.RemoteCall
import http.RemoteResponse
import http.ResponseCallback
import inlist.InListSemverMatcher
import io.split.android.client.dtos.ConditionType
import io.split.android.client.dtos.MatcherCombiner
import io.split.android.client.dtos.MatcherGroup
import io.split.android.client.dtos.MatcherType
import io.split.android.client.dtos.Partition
import io.split.android.client.dtos.Split
import io.split.android.client.dtos.Status
import io.split.android.client.storage.db.SplitEntity
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern
import app.util2.ListPartitioner
import logging.SdkLogger
import matchers.AllKeysValueMatcher
import matchers.AttributeValueMatcher
import matchers.BetweenValueMatcher
import matchers.BooleanValueMatcher
import matchers.CombinedValueMatcher
import matchers.DependencyValueMatcher
import matchers.EqualToValueMatcher
import matchers.GreaterOrEqualValueMatcher
import matchers.LessOrEqualValueMatcher
import matchers.ValueMatcher
import app.instabug.recording.TaskRunnable
import recordingstate.RecordingAction
import request.HttpRequest
import network.request.NameValuePair
import network.request.RequestBuilder
import rules.GreaterOrEqualSemverMatcher
import segments.EmptySegmentsStorage
import segments.SegmentsStorage
import segments.StorageFactory
import semver.SemverVersion
import setmatchers.ContainsAllOfSetValueMatcher
import setmatchers.ContainsAnyOfSetValueMatcher
import setmatchers.EqualToSetValueMatcher
import setmatchers.PartOfSetValueMatcher
import app.storage.DatabaseHelper
import stringmatchers.ContainsStringValueMatcher
import stringmatchers.EndsWithValueMatcher
import stringmatchers.RegexValueMatcher
import stringmatchers.StartsWithValueMatcher
import stringmatchers.WhitelistValueMatcher
import tasks.CompletionListener
import tasks.PendingTask
import tasks.TaskSource
import tasktracking.TaskTracker
import app.telemetry.TelemetryUploader
import threading.TaskExecutor
import validation.PropertyCheck
import viewfilter.ViewPredicate
import workers.ChunkCallable

/**
 * Implements four callback interfaces at once, so a single instance can be handed to whichever API
 * expects one of them, as long as its fields hold the matching types.
 */
class SdkUtils : ValueMatcher, CompletionListener, ErrorCallback, ResponseCallback {

    /**
     * Second slot: depending on the role it is a map, an executor call, a task source, a service,
     * a semver upper bound, an uploader, or the lazily built backend map.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * First slot: depending on the role it is a function, a callback, a tracker, a storage
     * factory, an action, a predicate, a context, a file name, or a semver lower bound.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Pairs the given function with an empty concurrent map that can take writes from several
     * threads.
     */
    constructor(function: Function1) {
        primary = function
        secondary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Stores both values exactly as given; it is used for roles such as response forwarding, task
     * completion and the recording-service error handler.
     */
    constructor(primary: Any?, secondary: Any?) {
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Takes the same two values in the reverse order; the flag argument is ignored and only
     * selects this overload.
     */
    constructor(secondary: Any?, primary: Any?, flag: Boolean) {
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Sets up the role parseMatcherGroup needs, where primary must be a StorageFactory so
     * IN_SEGMENT matchers can look up per-key segment storage.
     */
    constructor(storageFactory: StorageFactory) {
        primary = storageFactory
        secondary = SessionConfigLoader(22)
    }

    /**
     * Kind 1 gives a false AtomicBoolean plus a concurrent map; every other kind gives a network
     * manager and a debouncer whose interval is 2 seconds converted to milliseconds, which is 2000
     * ms.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> {
                primary = AtomicBoolean(false)
                secondary = ConcurrentHashMap<Any, Any>()
            }
            else -> {
                secondary = NetworkManager()
                primary = TaskDebouncer(TimeUnit.SECONDS.toMillis(2L))
            }
        }
    }

    /**
     * Leaves both fields null; parseMatcherGroup uses this for BETWEEN_SEMVER and then sets the
     * two bounds directly.
     */
    constructor()

    /**
     * Posts the response to the callback executor of the ExecutorCall held in secondary, together
     * with the delegate callback from primary, instead of handling it on the calling thread.
     */
    override fun onResponse(call: RemoteCall, response: RemoteResponse) {
        (secondary as ExecutorCall).callbackExecutor.execute(
            io.intercom.android.sdk.overlay.b_2(this, primary as ResponseCallback, response, 10)
        )
    }

    /**
     * Failure path of the same forwarding: the throwable goes to the same executor with the same
     * delegate, so both outcomes reach the delegate through one executor.
     */
    override fun onFailure(call: RemoteCall, throwable: Throwable) {
        (secondary as ExecutorCall).callbackExecutor.execute(
            io.intercom.android.sdk.overlay.b_2(this, primary as ResponseCallback, throwable, 11)
        )
    }

    /**
     * Once a task finishes, its source is no longer pending, so it is removed from the tracker
     * that primary holds.
     */
    override fun onComplete(task: PendingTask) {
        val tasksClient = primary as TaskTracker
        val tcs = secondary as TaskSource
        // Holds the tracker's own lock so the removal cannot interleave with other code that reads
        // or changes pendingSources under that lock.
        synchronized(tasksClient.lock) {
            tasksClient.pendingSources.remove(tcs)
        }
    }

    /**
     * Builds one AttributeValueMatcher for each DTO matcher, in order, and combines them with the
     * group's combiner; an unknown or null type raises UnsupportedMatcherException, which
     * buildSplitDefinition catches.
     */
    @Throws(UnsupportedMatcherException::class)
    fun parseMatcherGroup(matcherGroup: MatcherGroup, bucketingKey: String?): CombinedValueMatcher {
        val matchers = matcherGroup.matchers
        // A group without matchers is rejected with IllegalArgumentException, not
        // UnsupportedMatcherException, so the control fallback in buildSplitDefinition does not
        // catch it.
        if (matchers.isEmpty()) {
            throw IllegalArgumentException()
        }
        val matcherList = ArrayList<AttributeValueMatcher>()
        for (matcher in matchers) {
            // A null type is reported as unsupported, so the caller can still serve the flag
            // through its control fallback.
            val matcherType = matcher.matcherType
                ?: throw UnsupportedMatcherException("Unable to create matcher for matcher type")

            val matcherDataType: ValueMatcher = when (matcherType) {
                MatcherType.ALL_KEYS -> AllKeysValueMatcher()
                // Segment membership needs a bucketing key; with a null key an empty storage is
                // used, so no segment lookup for that key can succeed.
                MatcherType.IN_SEGMENT -> {
                    Objects.requireNonNull(matcher.userDefinedSegmentMatcherData)
                    val segments: SegmentsStorage =
                        if (bucketingKey != null) (primary as StorageFactory).forKey(bucketingKey) else EmptySegmentsStorage()
                    val segmentName = matcher.userDefinedSegmentMatcherData.segmentName
                    SegmentMatcher(segments, segmentName, false)
                }
                MatcherType.WHITELIST -> {
                    val whitelist = matcher.whitelistMatcherData.whitelist
                    WhitelistValueMatcher(whitelist)
                }
                MatcherType.EQUAL_TO -> {
                    val numericData = matcher.unaryNumericMatcherData
                    EqualToValueMatcher(numericData.value, numericData.dataType)
                }
                MatcherType.GREATER_THAN_OR_EQUAL_TO -> {
                    val numericData = matcher.unaryNumericMatcherData
                    GreaterOrEqualValueMatcher(numericData.value, numericData.dataType)
                }
                MatcherType.LESS_THAN_OR_EQUAL_TO -> {
                    val numericData = matcher.unaryNumericMatcherData
                    LessOrEqualValueMatcher(numericData.value, numericData.dataType)
                }
                MatcherType.BETWEEN -> {
                    val betweenData = matcher.betweenMatcherData
                    BetweenValueMatcher(betweenData.start, betweenData.end, betweenData.dataType)
                }
                MatcherType.EQUAL_TO_SET -> EqualToSetValueMatcher(matcher.whitelistMatcherData.whitelist)
                MatcherType.PART_OF_SET -> PartOfSetValueMatcher(matcher.whitelistMatcherData.whitelist)
                MatcherType.CONTAINS_ALL_OF_SET -> ContainsAllOfSetValueMatcher(matcher.whitelistMatcherData.whitelist)
                MatcherType.CONTAINS_ANY_OF_SET -> ContainsAnyOfSetValueMatcher(matcher.whitelistMatcherData.whitelist)
                MatcherType.STARTS_WITH -> StartsWithValueMatcher(matcher.whitelistMatcherData.whitelist)
                MatcherType.ENDS_WITH -> EndsWithValueMatcher(matcher.whitelistMatcherData.whitelist)
                MatcherType.CONTAINS_STRING -> ContainsStringValueMatcher(matcher.whitelistMatcherData.whitelist)
                // The regex is compiled once, when the matcher is built; a malformed pattern
                // throws from Pattern.compile here, and that exception is not the one the caller
                // catches.
                MatcherType.MATCHES_STRING -> {
                    val stringData = matcher.stringMatcherData
                    val matcherValue = RegexValueMatcher()
                    matcherValue.expression = stringData
                    matcherValue.compiledPattern = Pattern.compile(stringData)
                    matcherValue
                }
                MatcherType.IN_SPLIT_TREATMENT -> {
                    val dependencyData = matcher.dependencyMatcherData
                        ?: throw NullPointerException("MatcherType is " + matcher.matcherType + ". matcher.dependencyMatcherData() MUST NOT BE null")
                    val depMatcher = DependencyValueMatcher()
                    depMatcher.splitName = dependencyData.split
                    depMatcher.treatments = dependencyData.treatments
                    depMatcher
                }
                MatcherType.EQUAL_TO_BOOLEAN -> {
                    val booleanData = matcher.booleanMatcherData
                        ?: throw NullPointerException("MatcherType is " + matcher.matcherType + ". matcher.booleanMatcherData() MUST NOT BE null")
                    val boolMatcher = BooleanValueMatcher()
                    boolMatcher.expected = booleanData
                    boolMatcher
                }
                MatcherType.EQUAL_TO_SEMVER -> {
                    val semverMat = EqualSemverMatcher()
                    semverMat.target = SemverVersion.parse(matcher.stringMatcherData)
                    semverMat
                }
                MatcherType.GREATER_THAN_OR_EQUAL_TO_SEMVER -> GreaterOrEqualSemverMatcher(matcher.stringMatcherData, 12)
                MatcherType.LESS_THAN_OR_EQUAL_TO_SEMVER -> LessOrEqualSemverMatcher(matcher.stringMatcherData, 10)
                // This class itself serves as the range matcher: primary holds the parsed start
                // and secondary the parsed end, and match() compares against both.
                MatcherType.BETWEEN_SEMVER -> {
                    val betweenSemverData = matcher.betweenStringMatcherData
                    val matSemver = SdkUtils()
                    matSemver.primary = SemverVersion.parse(betweenSemverData.start)
                    matSemver.secondary = SemverVersion.parse(betweenSemverData.end)
                    matSemver
                }
                MatcherType.IN_LIST_SEMVER -> InListSemverMatcher(matcher.whitelistMatcherData.whitelist, 13)
                else -> throw UnsupportedMatcherException("Unable to create matcher for matcher type: " + matcher.matcherType)
            }

            // The key selector is optional; without one the attribute passed on is null. The
            // negate flag from the DTO is passed on together with the matcher.
            val keySelector = matcher.keySelector
            val attribute = keySelector?.attribute
            val negate = matcher.negate
            matcherList.add(AttributeValueMatcher(attribute, matcherDataType, negate))
        }
        // The combiner comes straight from the DTO, so the order and number of entries in
        // matcherList follow the DTO list one to one.
        return CombinedValueMatcher(matcherGroup.combiner, matcherList)
    }

    /**
     * Returns null for a missing or inactive flag and for one with too many conditions; otherwise
     * it parses each condition's matcher group and copies the remaining flag fields unchanged.
     */
    fun buildSplitDefinition(split: Split?, bucketingKey: String?): SplitDefinition? {
        if (split == null) return null
        if (split.status != Status.ACTIVE) return null

        // The limit is strict: 50 conditions are accepted and 51 cause the whole flag to be
        // dropped, not cut down.
        if (split.conditions.size > 50) {
            SdkLogger.warning(String.format("Dropping feature flag name=%s due to large number of conditions(%d)", split.name, split.conditions.size))
            return null
        }

        // A single unsupported matcher in any condition throws out the whole mapped list, so
        // conditions that parsed fine are discarded along with it.
        val conditions: List<SplitCondition> = try {
            split.conditions.map { conditionDto ->
                val partitions = conditionDto.partitions
                val matcherGroup = parseMatcherGroup(conditionDto.matcherGroup, bucketingKey)
                val conditionType = conditionDto.conditionType
                val label = conditionDto.label
                SplitCondition(conditionType, matcherGroup, partitions, label)
            }
        } catch (e: UnsupportedMatcherException) {
            SdkLogger.warning(e.message)
            // A flag with an unsupported rule is served as "control" to every key
            val controlPartition = Partition().apply {
                size = 100
                treatment = "control"
            }
            val unsupportedRuleCondition = SplitCondition(
                ConditionType.WHITELIST,
                CombinedValueMatcher(MatcherCombiner.AND, Collections.singletonList(AttributeValueMatcher(null, AllKeysValueMatcher(), false))),
                Collections.singletonList(controlPartition),
                "targeting rule type unsupported by sdk"
            )
            Collections.singletonList(unsupportedRuleCondition)
        }

        return SplitDefinition(
            split.name, split.seed, split.killed, split.defaultTreatment,
            conditions, split.trafficTypeName, split.changeNumber, split.trafficAllocation,
            split.trafficAllocationSeed, split.algo, split.configurations, split.sets
        )
    }

    /**
     * Stores the boolean values under the name in the map held in secondary once the name and the
     * values pass validation, replacing any earlier value stored under that name.
     */
    @Suppress("UNCHECKED_CAST")
    fun putBooleanProperty(name: String, vararg values: Boolean?) {
        // validatePropertyName returns true to reject, so the values are only checked when the
        // name passes; "revenue" always fails here because its type is not Double.
        if (if (validatePropertyName(Boolean::class.javaObjectType, name)) false else validatePropertyValues(name, values, null)) {
            val builder = PropertyValue.newBuilder()
            val list = Arrays.asList(*values)
            builder.c()
            PropertyValue.addAllBooleanValues(builder.t as PropertyValue, list)
            (secondary as HashMap<String, PropertyValue>)[name] = builder.a() as PropertyValue
        }
    }

    /**
     * Same storing flow for doubles, with one extra rule: the reserved name "revenue" accepts
     * exactly one value.
     */
    @Suppress("UNCHECKED_CAST")
    fun putDoubleProperty(name: String, vararg values: Double?) {
        val invalidName = validatePropertyName(Double::class.javaObjectType, name)
        var valid = false
        if (!invalidName) {
            // For example, "revenue" with two values is logged and ignored, and so is "revenue"
            // with zero values; other names skip this check.
            if (name == "revenue" && values.size != 1) {
                Log.w("BraveMex", "Ignored reserved property $name with unexpected type Double[], expected type Double.")
            } else {
                valid = validatePropertyValues(name, values, null)
            }
        }
        if (valid) {
            val builder = PropertyValue.newBuilder()
            val list = Arrays.asList(*values)
            builder.c()
            PropertyValue.addAllDoubleValues(builder.t as PropertyValue, list)
            (secondary as HashMap<String, PropertyValue>)[name] = builder.a() as PropertyValue
        }
    }

    /**
     * Same storing flow for strings, but a PropertyCheck is passed so empty strings are rejected
     * as well as nulls.
     */
    @Suppress("UNCHECKED_CAST")
    fun putStringProperty(name: String, vararg values: String?) {
        // Passing a non-null check is what turns on the empty-string test in
        // validatePropertyValues; the boolean and double setters pass null.
        if (if (validatePropertyName(String::class.java, name)) false else validatePropertyValues(name, values, PropertyCheck(name, 6))) {
            val builder = PropertyValue.newBuilder()
            val list = Arrays.asList(*values)
            builder.c()
            PropertyValue.addAllStringValues(builder.t as PropertyValue, list)
            (secondary as HashMap<String, PropertyValue>)[name] = builder.a() as PropertyValue
        }
    }

    companion object {
        /**
         * Shared instance reference; being volatile, a write to it is visible to other threads
         * without extra locking.
         */
        @JvmField
        @Volatile
        var instance: SdkUtils? = null
        /**
         * Names longer than this many characters are rejected; 100 characters pass and 101 fail.
         */
        private const val MAX_PROPERTY_NAME_LENGTH = 100

        /**
         * Builds a GET request for "/features"; when a cached snapshot with an etag exists, the
         * etag is sent as an If-Match header.
         */
        @JvmStatic
        fun buildFeaturesRequest(): HttpRequest {
            val builder = RequestBuilder()
            builder.baseUrl = "/features"
            builder.tokenProvider = MultiPurposeHandler(16)
            builder.method = "GET"
            // The returned instance is discarded; the cached snapshot is then read through the
            // static accessor.
            SessionConfigLoader.getInstance()
            val snapshot = SessionConfigLoader.getCachedSnapshot()
            if (snapshot != null) {
                val etag = snapshot.etag
                // With no snapshot or no etag, the request goes out with no conditional header.
                if (etag != null) {
                    builder.addHeader(NameValuePair("If-Match", etag))
                }
            }
            return builder.build()
        }

        /**
         * Returns true when the name must be rejected, which is the opposite sense from
         * validatePropertyValues; each rejection is logged.
         */
        @JvmStatic
        fun validatePropertyName(type: Class<*>, name: String): Boolean {
            if (name.length > MAX_PROPERTY_NAME_LENGTH) {
                val error = "Property name $name is over max length of $MAX_PROPERTY_NAME_LENGTH"
                Log.w("BraveMex", error)
                return true
            }
            // "revenue" is reserved for the boxed Double class; for example, a String or Boolean
            // class passed for it is rejected.
            if (name == "revenue") {
                if (type != Double::class.javaObjectType) {
                    Log.w("BraveMex", "Ignored reserved property $name with unexpected type ${type.simpleName}, expected type Double.")
                    return true
                }
            }
            return false
        }

        /**
         * Returns true only when the array is non-empty and every element is non-null, and, when a
         * check is given, every element is a non-empty String.
         */
        @JvmStatic
        fun validatePropertyValues(name: String, values: Array<out Any?>, check: PropertyCheck?): Boolean {
            if (values.isEmpty()) {
                val error = "Ignored empty property $name"
                Log.w("BraveMex", error)
                return false
            }
            for (o in values) {
                if (o == null) {
                    val error = "Ignored property with null values at $name"
                    Log.w("BraveMex", error)
                    return false
                }
                // A non-null check means the caller passes strings, so the cast holds; the error
                // message uses the check's propertyName, not the name argument.
                if (check != null) {
                    o as String
                    if (o.isEmpty()) {
                        val error = "Ignored property with empty string at ${check.propertyName}"
                        Log.w("BraveMex", error)
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Encrypts each flag's name and its serialized body into a SplitEntity; flags that fail
         * encryption are logged and skipped, so the result can be shorter than the input.
         */
        @JvmStatic
        fun encryptSplits(list: List<Split>, encryptor: SplitEncryptor): ArrayList<SplitEntity> {
            val encryptedSplits = ArrayList<SplitEntity>()

            for (split in list) {
                val itemName = encryptor.encrypt(split.name)
                val itemBody = encryptor.encrypt(io.split.android.client.utils.c_2.a.i(split))

                // A null from the encryptor means that value could not be encrypted; an entity
                // with only one encrypted part is never produced.
                if (itemName == null || itemBody == null) {
                    SdkLogger.error("Error encrypting split: ${split.name}")
                    continue
                }

                val splitEntity = SplitEntity().apply {
                    setName(itemName)
                    setBody(itemBody)
                    // The timestamp is stored in whole seconds, rounded down: 5500 ms becomes 5.
                    updatedAt = System.currentTimeMillis() / 1000
                }
                encryptedSplits.add(splitEntity)
            }

            return encryptedSplits
        }
    }

    /**
     * Reacts to an error from the screen-recording service in secondary; what it does depends on
     * the RecordingAction held in primary.
     */
    override fun onError(e: Throwable) {
        // When the service's u field is null, the service removes its foreground notification and
        // stops itself, and none of the action branches run.
        if ((secondary as ScreenRecordingService).u == null) {
            (secondary as ScreenRecordingService).stopForeground(true)
            (secondary as ScreenRecordingService).stopSelf()
            return
        }

        // Actions with no branch below are ignored.
        when (primary as RecordingAction) {
            RecordingAction.ONE -> {
                val sessionData = (secondary as ScreenRecordingService).u
                val label = sessionData.label as String
                TaskExecutor.run(org.altbeacon.beacon.service.a_2(11, sessionData, label))
            }
            RecordingAction.TWO -> {
                (secondary as ScreenRecordingService).u.release()
            }
            RecordingAction.THREE -> {
                val sessionData = (secondary as ScreenRecordingService).u
                SessionConfigLoader.getInstance()
                SessionState.update()
                // The runnable is submitted while this thread holds the monitor of the session
                // data object.
                synchronized(sessionData) {
                    TaskExecutor.run(TaskRunnable(sessionData, 0))
                }
            }
            else -> {}
        }
    }

    /**
     * Turns each row of the given cursor into an AppLaunchRecord; a null cursor gives an empty
     * list, and the cursor is not closed here.
     */
    fun readAppLaunches(dbHelper: DatabaseHelper, cursor: Cursor?): ArrayList<Any> {
        val appLaunchRecords = ArrayList<Any>()
        if (cursor != null) {
            while (cursor.moveToNext()) {
                val appLaunchRecord = AppLaunchRecord()
                appLaunchRecord.appLaunchId = cursor.getLong(cursor.getColumnIndex("app_launch_id"))
                appLaunchRecord.name = cursor.getString(cursor.getColumnIndex("name"))
                appLaunchRecord.screenName = cursor.getString(cursor.getColumnIndex("screen_name"))
                appLaunchRecord.startTime = cursor.getLong(cursor.getColumnIndex("start_time"))
                appLaunchRecord.duration = cursor.getLong(cursor.getColumnIndex("duration"))

                val appLaunchId = appLaunchRecord.appLaunchId
                var attrMap: MutableMap<String?, String?>? = null
                // Attributes are only loaded when attribute settings are present
                if (primary != null) {
                    // ArrayMap keeps per-launch attribute maps small; a later row with the same
                    // attribute key overwrites the earlier one.
                    attrMap = ArrayMap()
                    val select = "select * from app_launch_attributes where app_launch_id = $appLaunchId"
                    val attributesCursor = dbHelper.rawQuery(select, null)
                    if (attributesCursor != null) {
                        while (attributesCursor.moveToNext()) {
                            val key = attributesCursor.getString(attributesCursor.getColumnIndex("attribute_key"))
                            val value = attributesCursor.getString(attributesCursor.getColumnIndex("attribute_value"))
                            attrMap[key] = value
                        }
                        attributesCursor.close()
                    }
                }
                // Attributes end up null when primary is null, but an empty map when lookup ran
                // and found no rows, so callers can tell the two cases apart.
                appLaunchRecord.attributes = attrMap
                appLaunchRecords.add(appLaunchRecord)
            }
        }
        return appLaunchRecords
    }

    /**
     * Walks the view tree depth first and adds one rectangle for each view that matches the
     * predicate in primary; children of a matching view are not visited.
     */
    fun collectVisibleRects(view: View, rects: ArrayList<Rect>) {
        if ((primary as ViewPredicate).matches(view)) {
            val target = if (view.visibility == View.VISIBLE && view.rootView.parent != null) view else null

            val result = if (target != null) {
                val rect = Rect()
                if (!view.getGlobalVisibleRect(rect)) rect else null
            } else null

            // The rectangle is shifted to screen coordinates and sized from the view: a view at
            // screen position (10, 200) that is 50 by 30, starting from an empty rect, gives left
            // 10, top 200, right 60, bottom 230.
            val rect = result ?: Rect()
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)
            rect.top += loc[1]
            rect.bottom = rect.top + view.height
            rect.left += loc[0]
            rect.right = rect.left + view.width
            rects.add(rect)
        } else if (view is ViewGroup) {
            val count = view.childCount
            for (i in 0 until count) {
                val mChild = view.getChildAt(i)
                collectVisibleRects(mChild, rects)
            }
        }
    }

    /**
     * Inclusive semver range check: with start 1.0.0 and end 2.0.0, the keys "1.5.0" and "2.0.0"
     * match and "2.0.1" does not; keys that are not strings or do not parse give false.
     */
    override fun match(key: Any?, attributes: HashMap<*, *>?, evaluator: SegmentMatcher?): Boolean {
        if (key == null || primary == null || secondary == null) return false
        return when (key) {
            is String -> {
                when (val parsed = SemverVersion.parse(key)) {
                    null -> false
                    else -> {
                        val start = primary as SemverVersion
                        val end = secondary as SemverVersion
                        // Both bounds count as inside, hence >= 0 and <= 0 on the compare results.
                        val result = parsed.compare(start) >= 0 && parsed.compare(end) <= 0
                        SdkLogger.debug("${start.versionString} <= ${parsed.versionString} <= ${end.versionString} | Result: $result")
                        result
                    }
                }
            }
            else -> false
        }
    }

    /**
     * Creates an empty marker file named by primary inside the uploader directory from secondary;
     * an I/O error is logged, not thrown.
     */
    fun createMarkerFile() {
        val filename = primary as String
        try {
            val uploader = secondary as TelemetryUploader
            val folder = uploader.directory as File
            // If the file already exists, createNewFile returns false and no error is raised, so
            // calling this twice has no further effect.
            File(folder, filename).createNewFile()
        } catch (ioe: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $filename", ioe)
        }
    }

    /**
     * Reads the meta-data of the service class named by the handler in secondary and returns one
     * RegistrarEntry for each registrar class listed there; any lookup failure gives an empty
     * list.
     */
    fun discoverRegistrars(): ArrayList<Any> {
        val registrars = ArrayList<Any>()

        val app = secondary as TaggedHandler
        val context = primary as Context
        val service = app.serviceClass as Class<*>
        var metadata: BaseBundle? = null
        var list: MutableList<String?>

        try {
            val pm = context.packageManager
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.")
            } else {
                val serviceInfo = pm.getServiceInfo(ComponentName(context, service), PackageManager.GET_META_DATA)
                if (serviceInfo == null) {
                    Log.w("ComponentDiscovery", "$service has no service info.")
                } else {
                    metadata = serviceInfo.metaData
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("ComponentDiscovery", "Application info not found.")
        }

        // A missing package manager, missing service info and an unknown package all end here with
        // a null bundle.
        if (metadata == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.")
            list = Collections.emptyList()
        } else {
            list = ArrayList()
            for (str in metadata.keySet()) {
                // Only keys with the components prefix and exactly the registrar value count;
                // substring(31) strips the 31-character prefix, so
                // "com.google.firebase.components:com.example.Registrar" yields
                // "com.example.Registrar".
                if ("com.google.firebase.components.ComponentRegistrar" == metadata[str] && str.startsWith("com.google.firebase.components:")) {
                    list.add(str.substring(31))
                }
            }
        }
        for (obj in list) {
            registrars.add(RegistrarEntry(obj, 0))
        }
        return registrars
    }

    /**
     * Returns a new backend factory instance for the given backend name, or null when the name is
     * unknown or the class cannot be created.
     */
    fun createTransportBackend(name: String): CctBackendFactory? {
        // The backend name to class name map is read once from the service metadata
        if (secondary == null) {
            val context = primary as Context
            var metadata: BaseBundle?
            try {
                val pm = context.packageManager
                if (pm == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val si = pm.getServiceInfo(ComponentName(context, TransportBackendDiscovery::class.java), PackageManager.GET_META_DATA)
                    if (si != null) {
                        metadata = si.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }

            // The map is built once and cached in secondary, even when it is empty, so the
            // metadata is not read again on later calls.
            val contenders: Map<String, String>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                contenders = Collections.emptyMap()
            } else {
                val found = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata[key]
                    // Each "backend:" key names a class after its 8-character prefix, and its
                    // value lists backend names separated by commas: key
                    // "backend:com.example.Factory" with value "cct, legacy" maps both "cct" and
                    // "legacy" to "com.example.Factory".
                    if (value is String && key.startsWith("backend:")) {
                        // Entries are trimmed and blank ones are skipped; if two keys list the
                        // same backend name, the key read later in the loop wins.
                        for (entry in value.split(",")) {
                            val backend = entry.trim { it <= ' ' }
                            if (backend.isNotEmpty()) {
                                found[backend] = key.substring(8)
                            }
                        }
                    }
                }
                contenders = found
            }
            secondary = contenders
        }

        // An unknown backend name returns null without any reflection.
        val r = (secondary as Map<*, *>)[name] as String? ?: return null
        // The class must extend CctBackendFactory and have a no-argument constructor; the listed
        // reflection failures are logged and end in the final null return.
        try {
            return Class.forName(r).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $r is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $r.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $r.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $r", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $r", e)
        }

        return null
    }

    /**
     * Encrypts the flags either directly or, when there are more than the batch size, as
     * partitions run in parallel; a null list gives an empty result.
     */
    @Suppress("UNCHECKED_CAST")
    fun encryptInChunks(splits: List<Split>?): ArrayList<SplitEntity> {
        val encryptedSplits = ArrayList<SplitEntity>()
        if (splits == null) {
            return encryptedSplits
        }

        val splitsTotal = splits.size
        val executorService = primary as SdkLogger

        val maxNumberOfKeysWrite = executorService.batchSize
        // With a batch size of 100, 100 flags are encrypted directly on this thread and 101 go
        // through the partitioned path.
        if (splitsTotal > maxNumberOfKeysWrite) {
            // Integer division rounds down: 250 flags with a batch size of 100 ask for 2
            // partitions.
            val numPartitions = splitsTotal / maxNumberOfKeysWrite
            val splitsList = ListPartitioner.partition(numPartitions, splits)
            val taskList = ArrayList<TaskWrapper>(splitsList.size)
            for (partition in splitsList) {
                taskList.add(TaskWrapper(ChunkCallable(1, this, partition), 12))
            }

            // invokeAll waits for every chunk task, and the results are appended in the order the
            // tasks were submitted, so the output follows the partition order.
            val futures = executorService.invokeAll(taskList) as ArrayList<List<SplitEntity>>
            for (future in futures) {
                encryptedSplits.addAll(future)
            }
        } else {
            // Small lists skip the executor and call encryptSplits with the encryptor held in
            // secondary.
            return encryptSplits(splits, secondary as SplitEncryptor)
        }

        return encryptedSplits
    }
}
