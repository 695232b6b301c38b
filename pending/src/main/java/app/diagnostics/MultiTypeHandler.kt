/*
 * Holds several unrelated behaviours in one class: each constructor fixes `kind` and fills the
 * untyped slots `first` and `second` plus the `bool` flag, and each method casts those slots to
 * the types its own constructor stored. A method therefore works only on an instance built by the
 * matching constructor. Otherwise the casts throw `ClassCastException`. The roles include matching
 * type constructors, unregistering a location listener, building and storing app-launch records,
 * handling crash-report and feature-request responses, a memoising supplier, a boolean preference,
 * a callback queue drained by one thread at a time, and picking a Gson object constructor. The
 * only shared state is the three slots, guarded in places by the instance lock or by a lock on
 * `first`.
 */
package app.diagnostics

import android.content.ContentValues
import android.content.SharedPreferences
import androidx.core.util.Supplier
import apm.traces.TraceTaskRunnable
import app.analytics.AnalyticsEvents
import app.apm.GlobalHolder
import app.checker.ConstructorEqualityChecker
import app.collections.CollectionMutator
import app.lazyvalue.LazyHolder
import app.config.ConfigHolder
import app.constructors.MessageConstructor
import app.core5.IbgLogger
import app.crash.CrashInfo
import app.crashlog.CrashReportLogger
import app.database.DatabaseHelperProvider
import app.descriptors.CallableRef
import app.descriptors.TypeParameterRef
import app.emergency.DetailAction
import app.executors.ExecutorProvider
import app.feature.FeatureInfo
import app.featurerequests.FeatureRequestsResponse
import app.launch.AppLaunchStageDetails
import app.launch.LaunchStage
import app.launch.LaunchTimeWindow
import app.launchconfig.AppSession
import app.launchdata.AppLaunchDataRepository
import app.launchdata.LaunchProviders
import app.launchmodel.AppLaunchModel
import app.logging.Logger2
import app.migration.AnrsMigration
import app.parcel.CallbackHolder
import app.parcel.GeofenceCallbackStub
import app.parcel.GeofencingRequest
import app.parcel.LocationClient
import app.parcel.LocationReceiver
import app.parcel.LocationUpdateRequest
import app.parcel.ParcelUtils
import app.parcel.ParcelableCallback
import app.parcel.StatusCallbackStub
import app.reflect.ReflectiveConstructor
import app.reflection.PropertyRef
import app.reflectsupport.ReflectionSupport
import app.resolve.DescriptorEquivalence
import app.sdk.util.SdkUtils
import app.sessions.SessionTracker
import app.sessionstats.SessionStats
import app.settings.FlagSupplier
import app.storage.DatabaseHelper
import app.tasks4.Task
import app.tasks4.TaskCallback
import app.tasks4.TaskCompletionSource
import app.text.StringUtils
import app.timing.TimeWindow
import app.traces.TraceAggregator
import app.tracelog.TraceRepository
import app.tracking.TrackingComponent
import app.types.TypeConstructor
import app.util2.LazyUtils
import app.util2.PolygonGeometry
import com.google.gson.InstanceCreator
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.instabug.library.networkv2.RateLimitedException
import com.instabug.library.networkv2.RequestResponse
import network.request.RequestCallback
import org.json.JSONException
import org.json.JSONObject
import tasks.TaskRunnable
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.EnumSet
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap

// Shared implementation whose behaviour is selected by kind
class MultiTypeHandler : RemoteCall, RequestCallback, ConstructorEqualityChecker, Supplier<Any?> {
    /**
     * Set once per constructor; `onSucceeded`, `parseResponse` and `toString` branch on it, where
     * 6 and 7 pick the special paths and any other value takes the default branch.
     */
    val kind: Int

    /**
     * Untyped slot whose real type depends on the constructor used; reading it as another type
     * throws at the cast.
     */
    var first: Any?

    var bool: Boolean = false

    /**
     * Second untyped slot; for the callback queue it is created lazily, and for the supplier it
     * caches the fetched value.
     */
    var second: Any? = null

    /**
     * Leaves `second` null and gives `first` a fresh object, which suits `addCallback` and
     * `drainCallbacks`: they lock on `first` and create the queue in `second` on demand.
     */
    constructor() {
        kind = 9
        first = Any()
    }

    /**
     * Only this constructor can set any kind, including 6 and 7, which `onSucceeded`,
     * `parseResponse` and `toString` test for.
     */
    constructor(kind: Int, first: Any?, bool: Boolean, second: Any?) {
        this.kind = kind
        this.first = first
        this.bool = bool
        this.second = second
    }

    /**
     * `accept` and `getHolder` read the holder from `first`. `accept` also reads `bool` to decide
     * whether a remote unregister call is needed.
     */
    constructor(registration: ListenerRegistration, holder: TouchedViewFuture, bool: Boolean, flags: Int) {
        kind = 0
        second = registration
        first = holder
        this.bool = bool
    }

    /**
     * `areEqual` casts these two refs back out of `first` and `second` and passes `z` on as the
     * equivalence flag.
     */
    constructor(x: CallableRef, y: CallableRef, z: Boolean) {
        kind = 8
        bool = z
        first = x
        second = y
    }

    /**
     * Each of the 11 slots gets its own LaunchTimeWindow.
     */
    constructor(trace: TraceAggregator) {
        kind = 3
        val traces = arrayOfNulls<TimeWindow>(11)
        first = traces
        bool = false
        second = trace
        // The array was already stored in `first`, so filling it here is visible through `first`;
        // each slot gets a distinct window object.
        for (i in traces.indices) traces[i] = LaunchTimeWindow()
    }

    /**
     * `bool` starts true, so `accept` on this instance performs the remote unregister rather than
     * completing immediately.
     */
    constructor(client: LocationClient, holder: TouchedViewFuture) {
        kind = 5
        second = client
        bool = true
        first = holder
    }

    constructor(
        flagSupplier: FlagSupplier,
        bool: Boolean,
        migration: AnrsMigration
    ) {
        kind = 4
        this.bool = bool
        // The class-level lock makes concurrent constructors create at most one shared repository.
        val repository = synchronized(GlobalHolder::class.java) {
            if (GlobalHolder.appLaunchRepository == null) {
                GlobalHolder.appLaunchRepository = AppLaunchDataRepository()
            }
            GlobalHolder.appLaunchRepository
        }
        first = repository
        second = LazyUtils.synchronizedLazy(LaunchProviders.configProvider)
        LazyUtils.synchronizedLazy(LaunchProviders.settingsProvider)
        // The supplier must return a `Boolean`, or the cast throws. A false value marks the
        // repository as blocked.
        repository.isBlocked = !(flagSupplier.invoke() as Boolean)
    }

    constructor(component: TrackingComponent, bool: Boolean, logger: Logger2) {
        kind = 10
        second = component
        this.bool = bool
        first = logger
    }

    /**
     * `copy` later reads these three values back into a new `DatabaseHelper`.
     */
    constructor(res: ConfigHolder, executors: LinkedHashSet<*>, bool: Boolean) {
        kind = 1
        first = res
        second = executors
        this.bool = bool
    }

    /**
     * `getValue` and `setValue` use this shape: preferences in `first`, key in `second`, and
     * `bool` as the default.
     */
    constructor(res: SharedPreferences, key: String, bool: Boolean) {
        kind = 2
        first = res
        second = key
        this.bool = bool
    }

    /**
     * `bool` starts false, so the first `get` call fetches from the holder.
     */
    constructor(res: ConfigHolder) {
        kind = 11
        bool = false
        first = res
    }

    /**
     * Identical constructors match at once. Otherwise both declarations must be type parameters,
     * or the result is false; for example, a type parameter compared with a class declaration
     * gives false. Matching type parameters are judged by `DescriptorEquivalence`, given `bool`
     * and a `DetailAction` that wraps the two stored callable refs.
     */
    override fun areEqual(left: TypeConstructor, right: TypeConstructor): Boolean {
        val thisType = first as CallableRef
        val otherType = second as CallableRef
        return when {
            left == right -> true
            else -> {
                val decl = left.getDeclaration()
                val bDecl = right.getDeclaration()
                when {
                    decl !is TypeParameterRef || bDecl !is TypeParameterRef -> false
                    else -> DescriptorEquivalence.INSTANCE.areTypeParametersEquivalent(
                        decl,
                        bDecl,
                        bool,
                        DetailAction(2, thisType, otherType)
                    )
                }
            }
        }
    }

    /**
     * Unregisters a listener and completes `u` with the outcome. It completes with false when the
     * holder has no listener key or the request's callback map has no entry for it. It completes
     * with true when `bool` is false. Otherwise it hands completion to a stub sent in a remote
     * call.
     */
    override fun accept(t: Any?, u: Any?) {
        val result = t as GeofencingRequest?
        val result2 = u as TaskCompletionSource<Any?>
        var listener: DefaultLambdas? = null
        var ready = false
        // Reads and clears the holder under the instance lock, so a second call finds no key and
        // reports false instead of unregistering twice.
        synchronized(this) {
            listener = (first as TouchedViewFuture).listenerKey as DefaultLambdas?
            ready = bool
            val holder = first as TouchedViewFuture
            holder.listener = null
            holder.listenerKey = null
        }
        if (listener == null) {
            result2.setResult(false)
            return
        }
        // `t` must be non-null here; the request's callback map is locked while the entry is
        // removed and its transport is cleared.
        synchronized(result!!.callbacks) {
            val callbackHolder = result.callbacks.remove(listener) as CallbackHolder?
            if (callbackHolder == null) {
                result2.setResult(false)
            } else {
                val listenerTransport = callbackHolder.handler.getHolder()
                listenerTransport.listener = null
                listenerTransport.listenerKey = null
                if (ready) {
                    val featureList = result.getAvailableFeatures()
                    var locationFeature: FeatureInfo? = null
                    if (featureList != null) {
                        for (feature in featureList) {
                            if ("location_updates_with_callback" == feature.name) {
                                locationFeature = feature
                                break
                            }
                        }
                        // The newer call is used only when the service lists
                        // "location_updates_with_callback" at version 1 or above.
                        if (locationFeature != null && locationFeature.getVersion() >= 1L) {
                            val locationCallbackT = result.getService() as ParcelableCallback
                            val identityHashCode = System.identityHashCode(callbackHolder)
                            // The builder capacity is the digit count plus 18, the length of the
                            // "ILocationCallback@" prefix; an identity hash of 12345 gives
                            // "ILocationCallback@12345".
                            val callbackId =
                                StringBuilder(identityHashCode.toString().length + 18)
                                    .append("ILocationCallback@")
                                    .append(identityHashCode)
                                    .toString()
                            val request =
                                LocationReceiver(
                                    2,
                                    null,
                                    callbackHolder,
                                    null,
                                    callbackId
                                )
                            val stub = GeofenceCallbackStub(true, result2)
                            val parcel = locationCallbackT.createParcel()
                            ParcelUtils.writeToParcel(parcel, request)
                            parcel.writeStrongBinder(stub)
                            locationCallbackT.transact(
                                parcel,
                                89
                            )
                            // Returns so the older request below is not also sent.
                            return
                        }
                    }
                    // Reached when the feature list is null, lacks the feature or reports a
                    // version below 1.
                    val locationService = result.getService() as ParcelableCallback
                    val callbackStub =
                        StatusCallbackStub(
                            result2
                        )
                    val geofenceRemovalRequest =
                        LocationUpdateRequest(
                            2,
                            null,
                            null,
                            callbackHolder,
                            null,
                            callbackStub,
                            null
                        )
                    val parcel = locationService.createParcel()
                    ParcelUtils.writeToParcel(parcel, geofenceRemovalRequest)
                    locationService.transact(parcel, 59)
                } else {
                    result2.setResult(true)
                }
            }
        }
    }

    /**
     * `launchName` must be "hot", "cold" or "warm", and both the general launch flag and that
     * type's flag must be enabled; any other name, or a disabled flag, returns without effect.
     * `appLauchType` becomes the model's screen name.
     */
    fun trackLaunch(appLauchType: String, launchName: String) {
        val session = first as AppLaunchDataRepository
        val data = (second as LazyHolder).value as AppSession
        when (launchName) {
            "hot" -> {
                if (!(data.isHotLaunchEnabled() && data.isAppLaunchEnabled())) return
            }

            "cold" -> {
                if (!(data.isColdLaunchEnabled() && data.isAppLaunchEnabled())) return
            }

            "warm" -> {
                if (!(data.isAppLaunchEnabled() && data.isWarmLaunchEnabled())) return
            }

            else -> return
        }

        val stageMap = session.appLaunchStages
        val stages = CollectionMutator.copyOf(stageMap)
        var appLaunchModelSimple: AppLaunchModel? = null
        val stageType = LaunchStage.ACTIVITY_START
        // A launch model is built only when an `ACTIVITY_START` stage is recorded; every type uses
        // that stage as the end point.
        if (stages[stageType] != null) {
            val appLaunchData = AppLaunchModel()
            appLaunchData.screenName = appLauchType
            appLaunchData.name = launchName
            when (launchName) {
                "hot" -> {
                    // Hot launches pass `ACTIVITY_START` as both start and end stage.
                    AnrsMigration.setLaunchTiming(
                        appLaunchData,
                        stages[stageType] as AppLaunchStageDetails?,
                        stages[stageType] as AppLaunchStageDetails?
                    )
                    appLaunchData.attributes = AnrsMigration.buildHotLaunchAttributes(stages, session)
                }

                "cold" -> {
                    val appPrep = LaunchStage.APP_CREATION
                    AnrsMigration.setLaunchTiming(
                        appLaunchData,
                        stages[appPrep] as AppLaunchStageDetails?,
                        stages[stageType] as AppLaunchStageDetails?
                    )
                    val atrrMap = AnrsMigration.buildLaunchAttributes(
                        stages,
                        session
                    )
                    val appPrepDetails = stages[appPrep] as AppLaunchStageDetails?
                    atrrMap["ap_on_c_mus_st"] =
                        appPrepDetails?.run {
                            stageStartTimeStampMicro.toString()
                        } ?: "0"
                    atrrMap["ap_on_c_mus"] =
                        appPrepDetails?.run {
                            (stageEndTimeMicro - stageStartTimeMicro).toString()
                        } ?: "0"
                    appLaunchData.attributes = atrrMap
                }

                "warm" -> {
                    AnrsMigration.setLaunchTiming(
                        appLaunchData,
                        stages[LaunchStage.ACTIVITY_CREATION] as AppLaunchStageDetails?,
                        stages[stageType] as AppLaunchStageDetails?
                    )
                    appLaunchData.attributes = AnrsMigration.buildLaunchAttributes(
                        stages,
                        session
                    )
                }
            }
            appLaunchModelSimple = appLaunchData
        }

        // The model stays set as the current launch when no session is active, because only
        // `saveAppLaunch` clears it.
        if (appLaunchModelSimple != null) {
            session.currentAppLaunch = appLaunchModelSimple
            val sessionTracker = GlobalHolder.getSessionTracker() as SessionTracker
            val sessionId =
                sessionTracker.getCurrentSession()?.run { id }
            if (sessionId != null) {
                saveAppLaunch(sessionId, appLaunchModelSimple)
            }
        }
    }

    /**
     * Inserts the model into `app_launch` and each attribute into `app_launch_attributes`, linked
     * by the value `insertRow` returns. If there is no database helper or no model, the id is -1
     * and nothing is inserted. It then bumps the session's launch counter, notifies the holder
     * with the id and clears the current launch.
     */
    fun saveAppLaunch(sessionId: String, appLaunchModel: AppLaunchModel?) {
        val holder = GlobalHolder.getFeatureFlags()
        val featureModel = holder.storageHandler as SdkUtils
        val dbHelper =
            featureModel.primary as DatabaseHelperProvider?
        val appLaunchId: Long = if (dbHelper != null && appLaunchModel != null) {
            TraceRepository.log("inserting app launch")
            val database = dbHelper.openDatabase()
            val appExistValues = ContentValues()
            appExistValues.put("session_id", sessionId)
            // Name and screen name are omitted from the row when null.
            appLaunchModel.name?.let { name ->
                appExistValues.put("name", name)
            }
            appLaunchModel.screenName?.let { screenName ->
                appExistValues.put("screen_name", screenName)
            }
            appExistValues.put(
                "start_time",
                appLaunchModel.startTime
            )
            appExistValues.put(
                "duration",
                appLaunchModel.duration
            )
            val appExistsCursor =
                database.insertRow(
                    "app_launch",
                    appExistValues
                )
            appLaunchModel.attributes?.let { attributes ->
                for ((attrKey, attrValue) in attributes) {
                    val atrValues = ContentValues()
                    atrValues.put(
                        "app_launch_id",
                        appExistsCursor
                    )
                    // Attribute keys and values must be Strings, or the casts throw.
                    atrValues.put("attribute_key", attrKey as String)
                    atrValues.put("attribute_value", attrValue as String)
                    database.insertRow(
                        "app_launch_attributes",
                        atrValues
                    )
                }
            }
            synchronized(database) { }
            val msg =
                "inserting app launch done with id $appExistsCursor"
            TraceRepository.log(msg)
            appExistsCursor
        } else {
            -1L
        }
        val tracker = holder.statsHandler as SessionStats?
        if (tracker != null) {
            // The counter rises by 1 only when a launch row was inserted and a database provider
            // exists; the session row is ensured first under the tracker's lock.
            if (appLaunchId != -1L) {
                val sessionStatesDb =
                    GlobalHolder.getDatabaseProvider()
                if (sessionStatesDb != null) {
                    synchronized(tracker.lock) {
                        val db = sessionStatesDb.openDatabase()
                        SessionStats.ensureSession(db, sessionId)
                        tracker.incrementCounter(
                            db,
                            sessionId,
                            "app_launch_total_count",
                            1
                        )
                        synchronized(db) {
                        }
                    }
                }
            }
        }
        holder.onAppLaunchSaved(
            sessionId,
            appLaunchModel,
            appLaunchId
        )
        // Needs the kind-4 instance, whose `first` is the repository; the current launch is
        // cleared whether or not anything was stored.
        val session = first as AppLaunchDataRepository
        session.currentAppLaunch = null
    }

    /**
     * For kind 6, `t` carries an error. A rate-limited error goes straight to the callback. Any
     * other error is logged first and, when `bool` is set, the crash metadata reference is
     * released before forwarding. All other kinds pass `t` to `onError`.
     */
    override fun onSucceeded(t: Any?) {
        when (kind) {
            6 -> {
                val response = t as Throwable
                val callback = first as RequestCallback
                if (response is RateLimitedException) callback.onSucceeded(
                    response
                ) else {
                    CrashReportLogger.logError(
                        "Reporting crash got error: " + response.message,
                        "IBG-CR",
                        response
                    )
                    IbgLogger.logError(
                        "CrashesService",
                        "reportingCrashRequest got error: ",
                        response
                    )
                    com.google.firebase.concurrent.j.r(
                        response,
                        StringBuilder("Reporting crash got error: "),
                        response,
                        0
                    )
                    if (bool) {
                        PolygonGeometry.release(
                            (second as CrashInfo).metadata.reference
                        )
                    }
                    callback.onSucceeded(
                        response
                    )
                }
            }

            else -> {
                onError(t as Throwable)
            }
        }
    }

    /**
     * Returns the keys whose state is exactly false, in map order; for example, {a=true, b=false,
     * c=null} gives {b}. Without a config it returns an empty set.
     */
    fun getFalseKeys(): Set<*> {
        val config = first as ConfigHolder? ?: return emptySet()
        val states = config.states as Map<*, *>
        val map = LinkedHashMap<Any?, Any?>()
        for (entry in states.entries) {
            if (entry.value == false) {
                map[entry.key] = entry.value
            }
        }
        return map.keys
    }

    /**
     * Shares the instance lock with `accept`, so it never sees a half-cleared holder.
     */
    @Synchronized
    fun getHolder(): TouchedViewFuture {
        return first as TouchedViewFuture
    }

    /**
     * `first` must be non-null because it is the lock; the queue is created on the first add.
     */
    fun addCallback(callback: TaskCallback<*>) {
        synchronized(first as Any) {
            if (second as ArrayDeque<*>? == null) {
                second = ArrayDeque<Any?>()
            }
            (second as ArrayDeque<Any?>).add(callback)
        }
    }

    /**
     * `bool` marks a drain in progress. A second caller returns at once, and anything it queued is
     * run by the active loop. Each callback runs outside the lock, so it may add more callbacks
     * without blocking. The loop clears `bool` under the lock when it finds the queue empty.
     */
    fun drainCallbacks(task: Task<*>) {
        synchronized(first as Any) {
            if (second as ArrayDeque<*>? == null || bool) {
                return
            }
            bool = true
        }
        while (true) {
            val callback = synchronized(first as Any) {
                val next = (second as ArrayDeque<*>).poll() as TaskCallback<*>?
                if (next == null) {
                    bool = false
                    return
                }
                next
            }
            callback.onComplete(task)
        }
    }

    /**
     * For kind 6, the response body is parsed as JSON and its "id" string is passed to the
     * callback. A null body or malformed JSON goes to `onSucceeded` as a `JSONException`. Other
     * kinds expect a `JSONObject`, parse it into feature requests and hand the result to an
     * executor task; null or bad JSON goes to `onError`.
     */
    override fun parseResponse(t: Any?) {
        when (kind) {
            6 -> {
                val requestResponse = t as RequestResponse
                val requestCallback = first as RequestCallback
                IbgLogger.logDebug(
                    "IBG-CR",
                    AnalyticsEvents.appendResponseCode(
                        requestResponse,
                        StringBuilder("reportingCrashRequest Succeeded, Response code: "),
                        "IBG-CR",
                        "reportingCrashRequest Succeeded, Response body: "
                    ).append(requestResponse.responseBody).toString()
                )
                try {
                    if (requestResponse.responseBody != null) {
                        requestCallback.parseResponse(
                            JSONObject(requestResponse.responseBody as String).getString("id")
                        )
                    } else {
                        requestCallback.onSucceeded(JSONException("requestResponse.getResponseBody() returned null"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                    requestCallback.onSucceeded(e)
                }
            }

            else -> {
                val jsonObject = t as JSONObject?
                if (jsonObject == null) {
                    onError(
                        JSONException("response json is null")
                    )
                } else {
                    try {
                        val response = FeatureRequestsResponse()
                        // The response starts with an empty list before `fromJson` runs.
                        response.featureRequests = ArrayList()
                        response.fromJson(jsonObject.toString())
                        ExecutorProvider.execute(
                            TaskRunnable(9, this, response)
                        )
                    } catch (e: JSONException) {
                        onError(e)
                    }
                }
            }
        }
    }

    /**
     * Uses a fixed message when the error has none, then posts a follow-up task that carries this
     * instance.
     */
    fun onError(e: Throwable) {
        val errorMessage =
            if (e.message != null) e.message
            else "Error While fetching features Requests"
        IbgLogger.logError("IBG-FR", errorMessage, e)
        ExecutorProvider.execute(
            TraceTaskRunnable(
                this,
                22
            )
        )
    }

    fun getValue(property: PropertyRef): Boolean {
        // `bool` is the default returned when the key is absent.
        val defaultValue = bool
        val key = second as String
        return (first as SharedPreferences).getBoolean(key, defaultValue)
    }

    fun setValue(property: PropertyRef, value: Boolean) {
        val editor = (first as SharedPreferences).edit()
        val key = second as String
        editor.putBoolean(key, value)
        // `apply` updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    /**
     * Fetches from the holder once and then returns the cached value. `bool`, rather than a null
     * check, marks the fetch, so a fetched null is cached too. The instance lock keeps concurrent
     * callers to a single fetch.
     */
    @Synchronized
    override fun get(): Any? {
        if (!bool) {
            second = (first as ConfigHolder).get()
            bool = true
        }
        return second
    }

    fun copy(): DatabaseHelper {
        val db =
            DatabaseHelper(
                3,
                false
            )
        db.primary = this.first as ConfigHolder
        db.secondary =
            this.second as LinkedHashSet<*>
        db.tertiary = this.bool
        return db
    }

    /**
     * Tries, in order, a registered creator for the exact type, one for the raw type, the
     * `EnumSet`/`EnumMap` cases, a no-argument constructor, defaults for collection and map
     * interfaces, then failure constructors. For example, `ArrayList` returns at the no-argument
     * step, while the interface `List` skips it and gets the collection default.
     */
    fun createInstanceCreator(type: TypeToken<*>): ObjectConstructor<*> {
        val typ = type.type
        val rawType = type.rawType

        val instanceCreators = first as Map<*, *>
        if (instanceCreators[typ] != null) {
            val typeCreator = instanceCreators[typ] as InstanceCreator<*>
            return ObjectConstructor<Any?> { typeCreator.createInstance(typ) }
        }
        if (instanceCreators[rawType] != null) {
            val rawTypeCreator = instanceCreators[rawType] as InstanceCreator<*>
            return ObjectConstructor<Any?> { rawTypeCreator.createInstance(typ) }
        }
        var result: ObjectConstructor<*>? = if (EnumSet::class.java.isAssignableFrom(
                rawType
            )
        ) {
            com.google.gson.internal.e_2(0, typ)
        } else if (rawType == EnumMap::class.java) com.google.gson.internal.e_2(
            1,
            typ
        )
        else null
        if (result != null) {
            return result
        }
        com.google.gson.internal.d.f(second as List<*>)
        result = null
        // Abstract classes and interfaces skip the constructor lookup, because they cannot be
        // instantiated directly.
        if (!Modifier.isAbstract(rawType.modifiers)) {
            val declaredConstructor: Constructor<*>? = try {
                rawType.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }
            if (declaredConstructor != null) {
                // Reads the shared reflection accessor before the constructor is opened up
                val accessor = ReflectionSupport.recordAccessor
                val failureMessage: String? = try {
                    declaredConstructor.isAccessible = true
                    null
                } catch (e: Exception) {
                    "Failed making constructor '" + ReflectionSupport.describeConstructor(declaredConstructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e.message + ReflectionSupport.troubleshootingSuffix(e)
                }
                // If making the constructor accessible throws, the failure becomes a constructor
                // that carries the message rather than an immediate error.
                result = if (failureMessage != null) {
                    MessageConstructor(failureMessage, 4)
                } else {
                    ReflectiveConstructor(declaredConstructor, 21)
                }
            }
        }
        if (result != null) {
            return result
        }
        result = when {
            Collection::class.java.isAssignableFrom(rawType) -> when {
                SortedSet::class.java.isAssignableFrom(
                    rawType
                )        -> androidx.media3.common.o_2(25)

                Set::class.java.isAssignableFrom(
                    rawType
                )           -> androidx.media3.common.o_2(26)

                Queue::class.java.isAssignableFrom(
                    rawType
                )   -> androidx.media3.common.o_2(27)

                else                                        -> androidx.media3.common.o_2(28)
            }

            Map::class.java.isAssignableFrom(rawType)        -> when {
                ConcurrentNavigableMap::class.java.isAssignableFrom(
                    rawType
                )     -> androidx.media3.common.o_2(29)

                ConcurrentMap::class.java.isAssignableFrom(
                    rawType
                )     -> com.google.gson.internal.f(0)

                SortedMap::class.java.isAssignableFrom(
                    rawType
                )       -> com.google.gson.internal.f(1)

                // A parameterized map whose key type is not a `String` gets a different default
                // than a `String`-keyed or raw map, for example `Map<Integer, V>` versus
                // `Map<String, V>`.
                typ is ParameterizedType && !String::class.java.isAssignableFrom(
                    TypeToken.get(
                        typ.actualTypeArguments[0]
                    ).rawType
                ) -> androidx.media3.common.o_2(23)

                else                                                                    -> androidx.media3.common.o_2(24)
            }

            else                                                     -> null
        }
        if (result != null) {
            return result
        }
        val message =
            checkInstantiable(rawType)
        if (message != null) {
            return MessageConstructor(message, 3)
        }
        // `bool` is the switch the message below refers to: when it is false, instances without a
        // usable constructor are refused.
        if (bool) {
            return ReflectiveConstructor(rawType, 22)
        }
        val unsafeMessage = "Unable to create instance of " + rawType +
                "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
        // The R8 hint is added only when the class declares no constructors at all.
        val fullMessage = if (rawType.declaredConstructors.isEmpty()) {
            StringUtils.concat(unsafeMessage, " Or adjust your R8 configuration to keep the no-args constructor of the class.")
        } else {
            unsafeMessage
        }
        return MessageConstructor(fullMessage, 5)
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 7 prints the map held in `first`; all others use the default object string.
            7 -> (first as Map<*, *>).toString()
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun checkInstantiable(c: Class<*>): String? {
            val modifiers = c.modifiers
            val message: String? = when {
                Modifier.isInterface(modifiers) -> "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + c.name
                Modifier.isAbstract(modifiers)  -> "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " +
                        c.name +
                        "\nSee " +
                        "https://github.com/google/gson/blob/main/Troubleshooting.md#" +
                        "r8-abstract-class"

                else                            -> null
            }
            return message
        }
    }
}
