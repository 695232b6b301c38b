/*
 * Runs one of many unrelated small bodies, chosen by the integer kind, on three captured values
 * that each branch casts to the types it expects. The caller fixes the kind and the receiver,
 * argument and extra values at construction, but nothing is checked until invoke, so a mismatched
 * combination fails there with ClassCastException. Most branches forward to a view model, hub
 * store, cache, renderer or pinning helper and return Unit. Others return a computed value: cached
 * items, a certificate list, a log message, a lazy value or a reflected Java type. Kind 12 hands
 * this same instance to a Handler, so one object may run more than once, and any kind outside 0 to
 * 22 falls to the reflection branch.
 */
package app.core

import app.actions.OnceAction
import app.cache.CacheEntry
import app.cache.CachedItem
import app.cache.CachingRepository
import app.cache.FetchPolicy
import app.core2.ActivityFlowHandler
import app.core4.LoggerHolder
import app.debugtasks.TokenTask
import app.decoding.StreamDecoder
import app.decodingconfig.DecoderSettings
import app.decodingcontext.DecodingContext
import app.diagnostics.RepostTask
import app.engine.EngineProvider
import app.engineconfig.EngineConfig
import app.environment.Environment
import app.flagevents.FlagEvent
import app.flags.FlagClient
import app.hub.HubDataStore
import app.hubops.HubOperation
import app.hubspecs.ContributionSpec
import app.hubspecs.RetrievalSpec
import app.jsonformat.JsonDecoding
import app.jsonformat.JsonFormat
import app.compose.lambdas.MultiCaseLambda
import app.lazyvalues.LazyValue
import app.lines.AnimatedLine
import app.locationresult.LocationResult
import app.logging.SdkLogger
import app.passwordtasks.TokenStep
import app.pinning.CertificatePinning
import app.pinning.HostAddress
import app.pinning.PeerHandshake
import app.reflect.descriptors.ClassModel
import app.reflect.errors.ReflectionError
import app.reflect.runtime.ClassData
import app.reflect.runtime.ReflectionUtil
import app.reflect.runtime.TypeOwner
import app.reflect.types.ModelType
import app.renderers.LineRenderer
import app.reports.BugReport
import app.requests.ActivityRequest
import app.serialization.Deserializer
import app.settings.SettingsStore
import app.support.Flows
import app.tasks.ActivityTask
import app.threading.UiThread
import app.util2.FailureWrapper
import com.mireno.app.R
import com.mireno.app.ui.models.ScheduleDate
import com.mireno.app.ui.screens.debug.DebugMenuViewModel
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.locationpicker.fragments.LocationPickerViewModel
import com.mireno.app.ui.screens.onboarding.fragments.password.PasswordViewModel
import com.mireno.app.ui.screens.onboarding.fragments.splash.SplashViewModel
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment
import com.mireno.data.core.models.TokenResponse
import com.mireno.data.legacy.models.Visitor
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import java.io.ByteArrayInputStream
import java.io.File
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import app.toolbar.ScheduleCallback

/** Shared lambda body: [kind] selects which block [invoke] runs on the three captured values. */
class DispatchingLambda(
    val receiver: Any?,
    val argument: Any?,
    val extra: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Places callback, date and successCallback in receiver, argument and extra, in the order that
     * branch 19 casts them, and fixes the kind at 19.
     */
    constructor(
        callback: (Any?, ScheduleCallback) -> Unit,
        date: ScheduleDate?,
        successCallback: ScheduleCallback,
    ) : this(callback, date, successCallback, 19)

    /**
     * The when is used as a statement, so every branch ends in its own return or throw.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val loc = argument as FlagClient
                // Wraps the captured lambda in a DelegatingLambda with tag 3 and registers it for
                // the cache-ready SDK event on the client taken from argument.
                val callback = DelegatingLambda(extra as DispatchingLambda, 3)
                loc.on(FlagEvent.SDK_READY_FROM_CACHE, ClientCallback(callback))
                return Unit
            }
            1 -> {
                val state = receiver as Ref.BooleanRef
                // The BooleanRef may be shared by several instances, so the action runs at most
                // once per flag. The first call sets it to true and runs; every later call returns
                // Unit at once.
                if (state.element) return Unit
                state.element = true
                (argument as OnceAction).invoke(extra as ActionInput)
                return Unit
            }
            2 -> {
                val block = extra as ActivityRequest
                val outerFun = receiver as ActivityFlowHandler
                // The create step and the request are posted together to the UI thread through
                // ActivityTask with tag 3, so nothing here runs on the calling thread.
                val createFun = MultiCaseLambda(10, outerFun, block)
                val activity = argument as Activity
                UiThread.post(ActivityTask(block, activity, createFun, 3))
                return Unit
            }
            3 -> {
                val response = argument as TokenResponse
                val companyId = extra as String
                val outer = receiver as DebugMenuViewModel
                // Builds a TokenTask with tag 1 from the response and company id and hands the
                // resulting flow to the debug menu view model.
                outer.execute(Flows.create(TokenTask(outer, response, companyId, 1)))
                return Unit
            }
            4 -> {
                val repo = receiver as CachingRepository
                val key = argument as String
                val callback = extra as FetchPolicy
                // Reads memory first. On a miss it asks repo.source, and a null source or a null
                // fetch both give null. Only a non-null fetched item is stored in memoryCache
                // before it is returned.
                val result = CachingRepository.getCached(repo, key, callback)
                if (result != null) return result
                val cache = repo.source ?: return null
                val fetched = cache.fetch(key, callback) ?: return null
                repo.memoryCache.put(key, CacheEntry(fetched))
                return fetched
            }
            5 -> {
                val resends = receiver as Collection<String>
                val repo = argument as CachingRepository
                val callback = extra as FetchPolicy
                // Looks up every key in memory; a duplicate key collapses into one map entry.
                // Example: keys [a, b, c] where only b is cached give misses {a, c}.
                val results = resends.associateWith { key -> CachingRepository.getCached(repo, key, callback) }
                val misses = LinkedHashMap<String, CachedItem?>()
                for ((k, v) in results) if (v == null) misses[k] = v
                // Only the missed keys are fetched, in request order. With no source the result
                // holds just the memory hits.
                val fetched = repo.source?.fetchAll(misses.keys, callback) ?: emptyList()
                for (r in fetched) {
                    val key = r.key
                    repo.memoryCache.put(key, CacheEntry(r))
                }
                val entries = results.values.filterNotNull()
                // Fetched items come first and memory hits after, so for the example above the
                // result is [a', c', b], not the requested order.
                return fetched + entries
            }
            6 -> {
                val store = receiver as HubDataStore
                val type = argument as HubOperation
                val continuation = extra as RetrievalSpec
                // Any exception from the logging or the retrieve call is captured by runCatching.
                // The Result is passed to FailureWrapper.unwrap with code 12, the error message
                // and null as the last argument.
                return FailureWrapper.unwrap(
                    12,
                    "[Hub] Error while retrieving data from " + store.displayName() + " data store.",
                    runCatching {
                        SdkLogger.debug("[Hub] Retrieving data from " + store.displayName() + " data store")
                        store.retrieve(type, continuation)
                    },
                    null,
                )
            }
            7 -> {
                val store = receiver as HubDataStore
                val type = argument as ContributionSpec
                val report = extra as BugReport
                return FailureWrapper.unwrap(
                    12,
                    "[Hub] " + store.storeName + " store wasn't able to contribute to report.",
                    runCatching {
                        SdkLogger.debug("[Hub] " + store.storeName + " is being asked to contribute to report")
                        // The retrieved value is cast to JSONArray?; a non-null value of another
                        // type throws ClassCastException inside runCatching rather than out of
                        // invoke.
                        val logs = store.retrieve(HubOperation(8), type) as JSONArray?
                        val target = store.storeName
                        if (logs != null) {
                            SdkLogger.verbose("[Hub] Found " + logs.length() + " logs in " + target + " for report contribution")
                            // JSONArray.toString() yields null when serialization fails
                            val serialized: String? = logs.toString()
                            if (serialized != null) {
                                report.hubLogs = serialized
                                // This return only leaves the runCatching lambda, giving true to
                                // unwrap.
                                return@runCatching true
                            }
                        }
                        SdkLogger.debug("[Hub] Contribution from " + target + " to report produced null, falling back to default.")
                        // When no logs came back, the report gets an empty JSON array, which
                        // serializes as "[]". Both paths yield true, and false is passed to unwrap
                        // as the last argument.
                        report.hubLogs = JSONArray().toString()
                        true
                    },
                    false,
                ) as Boolean
            }
            8 -> {
                val store = receiver as HubDataStore
                val type = argument as ContributionSpec
                val report = extra as BugReport
                return FailureWrapper.unwrap(
                    12,
                    "[Hub] " + store.storeName + " store wasn't able to contribute to report.",
                    runCatching {
                        SdkLogger.debug("[Hub] " + store.storeName + " is being asked to contribute to report")
                        // This is the same flow as branch 7, but the result goes to hubEventLogs
                        // instead of hubLogs.
                        val logs = store.retrieve(HubOperation(8), type) as JSONArray?
                        val target = store.storeName
                        if (logs != null) {
                            SdkLogger.verbose("[Hub] Found " + logs.length() + " logs in " + target + " for report contribution")
                            // JSONArray.toString() yields null when serialization fails
                            val serialized: String? = logs.toString()
                            if (serialized != null) {
                                report.hubEventLogs = serialized
                                return@runCatching true
                            }
                        }
                        SdkLogger.debug("[Hub] Contribution from " + target + " to report produced null, falling back to default.")
                        report.hubEventLogs = JSONArray().toString()
                        true
                    },
                    false,
                ) as Boolean
            }
            9 -> {
                val provider = receiver as EngineProvider
                val url = (provider.config.value as EngineConfig).factory
                val environment = argument as Environment
                val default = extra as kotlin.jvm.internal.H_2
                // Builds a LazyValue from the factory in the provider's current config and a
                // MultiCaseLambda over the provider, environment and default.
                return LazyValue(url, MultiCaseLambda(provider, environment, default))
            }
            10 -> {
                val file = receiver as File
                val base64 = argument as String
                val rawBytes = extra as ByteArray
                // joinToString lists each byte as a signed decimal. For example, the bytes 0x41
                // and 0x00 appear as "65,0".
                return "Decoded file (" + file.name + ") content contains NULL character, file content={" +
                    base64 + "}, raw_bytes=" + rawBytes.joinToString(",")
            }
            11 -> {
                val dec = receiver as JsonFormat
                val desSource = argument as Deserializer
                return JsonDecoding.decode(dec, desSource)
            }
            12 -> {
                val outer = receiver as HandlerThread
                // A dead thread gets nothing posted. The flag must be true for a post to happen.
                if (!outer.isAlive) return Unit
                val state = argument as Ref.BooleanRef
                if (!state.element) return Unit
                // The flag is cleared before posting, so further invokes return early until
                // something sets it back to true.
                state.element = false
                try {
                    val handler = extra as Handler
                    val block = RepostTask(this, 1)
                    // postDelayed schedules the task one second later. It returns false when the
                    // looper is exiting, which is logged as a warning.
                    if (!handler.postDelayed(block, 1000L)) {
                        LoggerHolder.logger?.warn("Failed to post to " + outer.name)
                    }
                } catch (ex: RuntimeException) {
                    // A RuntimeException while posting is logged rather than thrown. If
                    // LoggerHolder.logger is null, both failures pass silently.
                    LoggerHolder.logger?.error("Failed to post to " + outer.name, ex)
                }
                return Unit
            }
            13 -> {
                val response = argument as TokenResponse
                val companyId = extra as String
                val outer = receiver as PasswordViewModel
                // This mirrors branch 3 for the password screen, using TokenStep with tag 7.
                outer.execute(Flows.create(TokenStep(outer, response, companyId, 7)))
                return Unit
            }
            14 -> {
                val title = argument as String
                val outer = receiver as SplashViewModel
                val titleRes = extra as Int?
                SplashViewModel.proceed(outer, (outer.settings as SettingsStore).readString() ?: title, titleRes)
                return Unit
            }
            15 -> {
                val search = receiver as CertificatePinning
                val resolver = search.chainCleaner
                val unsafeTrustedCerts = argument as List<Certificate>
                // With no chainCleaner the given certificates pass through unchanged, and extra
                // serves as the host name. Either way, each entry is then cast to X509Certificate.
                val decoded = resolver?.clean(extra as String, unsafeTrustedCerts) ?: unsafeTrustedCerts
                val result = ArrayList<X509Certificate>()
                for (cert in decoded) {
                    result.add(cert as X509Certificate)
                }
                return result
            }
            16 -> {
                val search = receiver as CertificatePinning
                // Unlike branch 15, a missing chainCleaner here throws NullPointerException
                // instead of passing the chain through.
                val checker = search.chainCleaner!!
                val chain = (argument as PeerHandshake).certificates()
                return checker.clean((extra as HostAddress).url.host, chain)
            }
            17 -> {
                val outer = receiver as BraroLixFragment
                // The application info lookup only confirms that the maps package is installed. If
                // it is not, or the context or package manager is null, the branch returns without
                // launching anything.
                val packageInfo = try {
                    val packategeManager = outer.context?.packageManager
                    packategeManager?.getApplicationInfo(outer.getString(R.string.google_maps_package_name), 0)
                } catch (e: PackageManager.NameNotFoundException) {
                    return Unit
                } ?: return Unit
                val visitor = argument as Visitor
                val address = extra as String
                val lat = visitor.locationLatitude
                val lng = visitor.locationLongitude
                // When both coordinates are known, they fill the URI with an empty suffix.
                // Otherwise 0.0, 0.0 is used with a "?q=" query built from the address.
                val url = if (lat != null && lng != null) {
                    outer.getString(R.string.google_maps_intent_with_zoom_uri, lat, lng, String())
                } else {
                    outer.getString(R.string.google_maps_intent_with_zoom_uri, 0.0, 0.0, "?q=$address")
                }
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Limiting the intent to that package keeps other apps from handling the view
                // action.
                intent.setPackage(outer.getString(R.string.google_maps_package_name))
                // requireContext throws IllegalStateException if the fragment has been detached
                // since the context check above.
                outer.requireContext().startActivity(intent)
                return Unit
            }
            18 -> {
                val store = receiver as StreamDecoder
                val stream = argument as ByteArrayInputStream
                // The decoder settings come from the context's current holder, and their options
                // are passed to decode as the version.
                val db = (extra as DecodingContext).holder.current as DecoderSettings
                val version = db.options
                return store.decode(stream, version)
            }
            19 -> {
                // A null ScheduleDate passes a null date, but the callback still runs.
                val scheduleDate = argument as ScheduleDate?
                val date = scheduleDate?.date
                val successCallback = extra as ScheduleCallback
                (receiver as (Any?, ScheduleCallback) -> Unit)(date, successCallback)
                return Unit
            }
            20 -> {
                val result = argument as LocationResult
                val mode = extra as LocationPickerMode
                (receiver as LocationPickerViewModel).applyResult(result, mode)
                return Unit
            }
            21 -> {
                val canvas = argument as Canvas
                val animatedLine = extra as AnimatedLine
                (receiver as LineRenderer).draw(canvas, animatedLine)
                return Unit
            }
            22 -> {
                val canvas = argument as Canvas
                val view = extra as AnimatedLine
                // The icon is drawn before the label, so the label paints over the icon where they
                // overlap.
                val drawable = view.iconDrawable.value as Drawable
                view.drawIcon(drawable, canvas)
                view.drawLabel(canvas, view.labelOrigin(), view.labelText.value as String)
                return Unit
            }
            else -> {
                // Finds the Java generic supertype matching a modelled supertype. Its declaration
                // must be a ClassModel that maps to a Java class, or ReflectionError is thrown.
                val type = receiver as ModelType
                val actualSuperClassType = type.typeConstructor().declaration()
                if (actualSuperClassType !is ClassModel) {
                    throw ReflectionError("Supertype not a class: $actualSuperClassType")
                }
                val actualSuperClass = ReflectionUtil.toJavaClass(actualSuperClassType)
                val targetSuperClassName = argument as TypeOwner
                if (actualSuperClass == null) {
                    throw ReflectionError("Unsupported superclass of $targetSuperClassName: $actualSuperClassType")
                }
                val resolver = extra as ClassData
                // A direct superclass match returns genericSuperclass. Otherwise the interface's
                // position is looked up, which works because Java reflection keeps interfaces and
                // genericInterfaces in the same order.
                return if (resolver.jClass.superclass == actualSuperClass) {
                    resolver.jClass.genericSuperclass!!
                } else {
                    val index = resolver.jClass.interfaces.indexOf(actualSuperClass)
                    // An index of -1 means the class is neither the superclass nor a directly
                    // declared interface.
                    if (index < 0) throw ReflectionError("No superclass of $targetSuperClassName in Java reflection for $actualSuperClassType")
                    resolver.jClass.genericInterfaces[index]!!
                }
            }
        }
    }
}
