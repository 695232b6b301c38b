/*
 * Wraps one object in `value` and lets it act as whichever callback, cache or helper that object
 * serves, with `kind` choosing the branch where a method serves more than one role. Each
 * constructor fixes `kind` and fills `value`, and each method then casts `value` to the type it
 * needs, so calling a method on a holder built for another role ends in a ClassCastException.
 * Bundle-backed holders read push-notification parameters, with `getStringParam` as the base
 * lookup under the boolean, integer, JSON array and localized-message readers. Other holders
 * compile and cache regex patterns, read a cached Crashlytics settings file, write JSON, format
 * calendar titles or pass UI events on to fragment view models. The companion object keeps a
 * shared instance, created lazily, and static helpers for notification bundles.
 */
package app.dispatch

import android.content.SharedPreferences
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import background.TaskDispatcher
import app.cache.CacheKey
import app.bitmapcache.CacheResult
import app.bitmapcache.FileCache
import app.bitmapcache.SizedCache
import app.bitmaps.BitmapSize
import app.calendar.TitleFormatter
import app.calendar.model.CalendarDayItem
import app.callbacks.ActionCallback
import app.chats.ChatsSyncController
import app.collections.AccessOrderMap
import app.config.DsnConfig
import app.context.ContextProvider
import app.core.PhotoDialogListener
import app.core.SharedStateHolder
import app.core3.CoreHolder
import app.core4.LiveDataUtils
import app.core5.IbgLogger
import app.data.DataRepository
import app.dispatch3.EventBus
import app.encoding.JsonEncoderConfig
import app.encoding.JsonEncoderContext
import app.entries.EntryItem
import app.events.TrackedEvent
import app.imageviewer.ImageViewerController
import app.io.StreamUtils
import app.lazyvalue.LazyHolder
import app.logging.LogFormatter
import app.map.SelectMapObjectIntent
import app.map.filter.MapFilterStateData
import app.map.icons.MapFeatureCallback
import app.map.icons.MapFeatureLayer
import app.maps.filter.MapToolbarComponentState
import app.maps.filter.MapToolbarIdleAction
import app.measurement.AppMeasurementHost
import app.measurement.NetworkResponseListener
import app.models.convert.IntervalText
import app.navigation.ComposeHelpers
import app.permission.intents.ClickSchedulePrivacySettingIntent
import app.permission.intents.SettingsFragment
import app.prefs.PrefsStore
import app.reactive.Subscriber
import app.regex.PatternLruMap
import app.report.ReportLauncher
import app.report2.DialogPrimaryAction
import app.report2.DialogSecondaryAction
import app.settings.SessionConfigLoader
import app.steps.StepPreviewView
import app.storage.SettingsDataStore
import app.survey.CountryInfo
import app.survey.prefs.SurveyPrefs
import app.tasks5.SyncTask
import app.task.TaskRunner
import app.tasks4.CompletionRunnable
import app.telemetry.TelemetryUploader
import app.threading.ExecutorProvider
import app.time.LocalDay
import app.time.format.DateFormatter
import app.time.format.DateFormatterBuilder
import app.ui.map.MapEntryMode
import app.userinfo.UserInfoSource
import app.util2.LazyFactory
import app.util2.Preconditions
import app.values.ValuesInitializer
import com.mireno.app.ui.screens.office.activities.desk.image.fragments.map.MapFragment
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment
import com.mireno.data.core.models.Interval
import com.mireno.data.legacy.models.maps.MapFeature
import com.instabug.library.util.BitmapUtils
import com.instabug.library.util.TimeUtils
import com.otaliastudios.zoom.ZoomLayout
import network.request.AppTokenProvider
import network.request.RequestCallback
import app.toolbar.ViewActionListener
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.MissingFormatArgumentException
import java.util.WeakHashMap
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

// Holder whose behaviour depends on `kind`; `value` keeps the state used by that kind.
class TaggedHolder : MapFeatureCallback, UserInfoSource, ViewActionListener, PhotoDialogListener,
    TitleFormatter, RequestCallback, Subscriber, AppTokenProvider, ReportLauncher, NetworkResponseListener,
    BitmapUtils.OnBitmapReady, SizedCache, ActionCallback {
    /**
     * Set once by each constructor; only `accept` and `getOrCompilePattern` branch on it, and
     * every other method relies on the runtime type of `value` instead.
     */
    val kind: Int
    /**
     * Stays null after the (Char, Int) constructor until a caller assigns it, as `getInstance`
     * does.
     */
    var value: Any? = null

    // The char parameter only selects this overload.
    constructor(c1: Char, i1: Int) {
        this.kind = i1
    }

    constructor(repository: DataRepository) {
        this.kind = 12
        this.value = repository
    }

    constructor(o: Any?, i1: Int) {
        this.kind = i1
        this.value = o
    }

    /**
     * Only the host is kept; the string argument is dropped, and `onResponse` later casts `value`
     * back to AppMeasurementHost.
     */
    constructor(host: AppMeasurementHost, s: String) {
        this.kind = 18
        this.value = host
    }

    constructor(dataStore: SettingsDataStore) {
        this.kind = 19
        this.value = dataStore
    }

    /**
     * Only the store becomes `value`; the loader argument is not kept.
     */
    constructor(loader: SessionConfigLoader, store: PrefsStore) {
        this.kind = 21
        this.value = store
    }

    constructor(config: DsnConfig) {
        this.kind = 11
        // A weak-keyed map behind a synchronized wrapper, so entries can vanish once their keys
        // are otherwise unreachable, and single calls on it can be made from several threads.
        this.value = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
        Preconditions.requireNonNull(config, "options are required")
    }

    // Pattern cache bounded by size.
    constructor(size: Int) {
        // Any kind other than 5 sends `getOrCompilePattern` down the CoreHolder/PatternLruMap
        // path, which this constructor sets up.
        this.kind = 28
        val holder = CoreHolder(13, false)
        holder.size = size
        holder.data = PatternLruMap(holder, androidx.compose.foundation.text.b_2.b(size, 4, 3, 1))
        this.value = holder
    }

    // Cached Crashlytics settings file.
    constructor(uploader: TelemetryUploader) {
        this.kind = 13
        // Resolved against the uploader's root directory; `readCachedSettings` is the reader of
        // this file.
        this.value = File(uploader.rootDir as File, "com.crashlytics.settings.json")
    }

    // Bundle-holder constructor (kind 23).
    constructor(bundle: Bundle) {
        this.kind = 23
        // Copies the mappings so that later changes to the caller's bundle do not change what the
        // parameter getters see.
        this.value = Bundle(bundle)
    }

    // Kind-specific default state.
    constructor(i1: Int, b: Byte) {
        this.kind = i1
        when (i1) {
            // Pattern cache for kind 5: the dispatcher's `target` map holds compiled patterns, and
            // the dispatcher itself is the lock `getOrCompilePattern` uses.
            5 -> {
                val dispatcher = TaskDispatcher(4, false)
                dispatcher.target = AccessOrderMap(134, 0.75f, true)
                this.value = dispatcher
            }
            8 -> {
                // Stand-alone full month name followed by a four-digit year, fixed to the default
                // locale at construction; `format` applies it to calendar days.
                val builder = DateFormatterBuilder()
                builder.appendPattern("LLLL yyyy")
                val formatter = builder.toFormatter(Locale.getDefault())
                this.value = formatter
            }
            24 -> {
                // Built from an empty set, so this always yields an empty map.
                val map = emptySet<Any?>().associateWith { emptyMap<Any?, Any?>() }
                this.value = map
            }
            27 -> {
                this.value = LazyFactory.synchronizedLazy(ValuesInitializer.instance)
            }
            else -> {
                // Every kind not listed above, including 0 from the char constructor's callers,
                // falls back to an empty HashMap.
                this.value = HashMap<Any?, Any?>()
            }
        }
    }

    /**
     * Walks the original bundle's keys while removing from the copy, so the key set being iterated
     * is never modified; for example {from, google.c.a.e, gcm.n.title} becomes {from,
     * google.c.a.e}.
     */
    fun keepOnlyReservedKeys(): Bundle {
        val bundle = this.value as Bundle
        val copy = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                copy.remove(key)
            }
        }
        return copy
    }

    /**
     * Returns null when the file is missing, cannot be read or is not valid JSON; failures are
     * logged, never thrown, and the finally block also runs on the early return, when `stream` is
     * still null.
     */
    fun readCachedSettings(): JSONObject? {
        // Levels 3 and 2 are android.util.Log.DEBUG and VERBOSE, so each message is built only
        // when that tag is loggable at its level.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var json: JSONObject? = null
        var stream: FileInputStream? = null
        try {
            val file = this.value as File
            if (!file.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            stream = FileInputStream(file)
            val content = StreamUtils.readFully(stream)
            json = JSONObject(content)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            StreamUtils.closeOrLog(stream, "Error while closing settings cache file.")
        }
        return json
    }

    /**
     * The read side of SizedCache reports an empty cache (null here, false from containsKey, an
     * empty key set, size 0); only `put` does work, forwarding to the FileCache.
     */
    override fun get(key: CacheKey): CacheResult? {
        return null
    }

    /**
     * Kind 14 shows the bitmap in a step preview; every other kind treats the argument as a delay
     * in seconds before the next chats sync.
     */
    override fun accept(o: Any?) {
        when (this.kind) {
            14 -> {
                val bitmap = o as Bitmap
                val preview = this.value as StepPreviewView
                // Hides the progress view before the image is shown, so the two are never visible
                // together.
                preview.stepProgress.visibility = View.INVISIBLE
                preview.stepPreview.visibility = View.VISIBLE
                preview.stepPreview.setImageBitmap(bitmap)
                preview.stepPreview.requestFocusFromTouch()
                return
            }
        }
        val delaySeconds = o as Long
        val controller = this.value as ChatsSyncController
        // Schedules nothing when sync has stopped or the handler or task is absent, so no callback
        // is posted without them.
        if (!controller.running || (controller.handler as Handler?) == null || (controller.syncTask as SyncTask?) == null) {
            return
        }
        // The delay is converted from seconds to milliseconds before posting, so 30 becomes 30000.
        IbgLogger.verbose("IBG-BR", "Waiting $delaySeconds seconds until the next chats sync")
        (controller.handler as Handler).postDelayed(controller.syncTask as SyncTask, delaySeconds * 1000L)
    }

    override fun trimMemory(level: Int) { /* no-op */ }

    override fun containsKey(key: CacheKey): Boolean {
        return false
    }

    override fun clear() { /* no-op */ }

    override fun format(day: CalendarDayItem): CharSequence {
        val date: LocalDay = day.date
        val formatter = this.value as DateFormatter
        return formatter.format(date)
    }

    override fun put(key: CacheKey, bitmap: Bitmap, map: Map<String, String>) {
        // The bitmap's allocation size is computed here and passed to the file cache with the
        // entry.
        val size = BitmapSize.allocationSize(bitmap)
        (this.value as FileCache).put(key, bitmap, map, size)
    }

    override fun onResponse(
        url: String?,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<String, List<String>>?
    ) {
        val host = this.value as AppMeasurementHost
        // Only status, error and body are passed on; url and headers are dropped, and the first
        // argument is always true.
        host.handleNetworkResult(true, status, error, body)
    }

    override fun getKeys(): Set<CacheKey> {
        return emptySet()
    }

    override fun getSize(): Int {
        return 0
    }

    override fun getUserInfo(): ContextProvider? {
        return this.value as ContextProvider?
    }

    override fun onZoomInRequested(): Boolean {
        val fragment = this.value as MapFragment
        val zoomLayout: ZoomLayout = fragment.binding.zoomLayout
        val zoom = fragment.binding.zoomLayout.zoom
        // Ranges are inclusive and checked in order, so a shared boundary goes to the lower band:
        // 2.5 or 4.0 gives 5, 7.0 gives 8, 11.0 gives 12, and anything below 1 or above 11 gives
        // 1.
        val step: Float = if (zoom in 1.0f..4.0f) {
            5f
        } else if (zoom in 4.0f..7.0f) {
            8f
        } else if (zoom in 7.0f..11.0f) {
            12f
        } else {
            1f
        }
        val engine = zoomLayout.s
        engine.c(step * engine.h.v)
        return true
    }

    override fun onCheckedChanged(checked: Boolean) {
        val fragment = this.value as SettingsFragment
        // Passes the new switch state to the view model as a ClickSchedulePrivacySettingIntent.
        fragment.settingsViewModel.process(ClickSchedulePrivacySettingIntent(checked))
    }

    override fun onFailed(o: Any?) {
        val error = o as Throwable
        // The argument must be a Throwable; it is logged with a fixed prefix.
        LogFormatter.logError("IBG-Surveys", StringBuilder("Can't resolve country info due to: "), error)
    }

    override fun showMessage(buttonText: String) {
        val fragment = this.value as ReportIssueFragment
        // The button text is ignored; the primary button always maps to DialogPrimaryAction, and
        // `onCaptionConfirmed` maps to DialogSecondaryAction.
        fragment.viewModel.process(DialogPrimaryAction)
    }

    override fun getAppToken(): String? {
        return this.value as String?
    }

    override fun onCancel() { /* no-op */ }

    override fun onCaptionConfirmed(buttonText: String) {
        val fragment = this.value as ReportIssueFragment
        fragment.viewModel.process(DialogSecondaryAction)
    }

    override fun onFeatureChanged(layer: MapFeatureLayer) {
        val fragment = this.value as MapFragment
        val toolbarState = LiveDataUtils.requireValue(fragment.mapToolbarComponentViewModel.state) as MapToolbarComponentState
        val filterSearchMode = MapEntryMode.FILTER_SEARCH_RESULT
        // In filter-search mode, tapping a feature other than the active one first sends
        // MapToolbarIdleAction to the toolbar view model.
        if (toolbarState.mapToolbarMode == filterSearchMode) {
            val id = layer.feature.id
            val featureState = ComposeHelpers.currentState(fragment) as MapFilterStateData
            val activeFeature: MapFeature? = featureState.activeFeature
            if (id != activeFeature?.id) {
                fragment.mapToolbarComponentViewModel.dispatch(MapToolbarIdleAction)
            }
        }
        val intervalState = ComposeHelpers.currentState(fragment) as MapFilterStateData
        val activeInterval: Interval? = intervalState.activeInterval
        // With no active interval the intent carries a freshly built default Interval.
        val interval = activeInterval ?: Interval()
        val firstFilterState = ComposeHelpers.currentState(fragment) as MapFilterStateData
        val secondFilterState = ComposeHelpers.currentState(fragment) as MapFilterStateData
        // The intent combines the tapped layer, the interval and two item lists derived from the
        // active filter list, and goes to the map features view model.
        val selectMapObjectIntent = SelectMapObjectIntent(layer, interval, IntervalText.collectFirstItems(firstFilterState.activeFilterList), IntervalText.collectSecondItems(secondFilterState.activeFilterList))
        fragment.mapFeaturesViewModel.process(selectMapObjectIntent)
    }

    override fun onBitmapFailedToLoad() {
        // If an image is already on screen, the failure only makes sure the view is visible;
        // otherwise the controller's load-failure handling runs.
        val runner = this.value as TaskRunner
        val controller = runner.owner as ImageViewerController
        if (controller.isShowingImage) {
            val view = runner.extra as View
            if (view.visibility != View.VISIBLE) {
                view.visibility = View.VISIBLE
            }
        } else {
            ImageViewerController.onLoadFailed(controller)
        }
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // Hands the bitmap and this holder to a CompletionRunnable on the executor rather than
        // handling it on the calling thread.
        val task = CompletionRunnable(3, this, bitmap)
        ExecutorProvider.execute(task)
    }

    /**
     * Encodes into a StringWriter; the flush after close pushes buffered output into the writer,
     * and an IOException is swallowed, so whatever was written before it is returned.
     */
    fun serialize(obj: Any?): String {
        val stringWriter = StringWriter()
        try {
            val config = this.value as JsonEncoderConfig
            val objectEncoders = config.objectEncoders
            val valueEncoders = config.valueEncoders
            val fallbackEncoder = config.fallbackEncoder
            val ignoreNullValues = config.ignoreNullValues
            val context = JsonEncoderContext(stringWriter, objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues)
            context.add(obj)
            context.close()
            context.jsonWriter.flush()
        } catch (e: IOException) {
            // ignored
        }
        return stringWriter.toString()
    }

    /**
     * A null response is logged as an error; otherwise the country info is parsed, handed on, and
     * the fetch time is stored under the same key in two preference stores, each skipped when the
     * store or its editor is null.
     */
    override fun parseResponse(o: Any?) {
        val jsonObject = o as JSONObject?
        if (jsonObject != null) {
            IbgLogger.debug("IBG-Surveys", "resolveCountryCode succeed")
            val countryInfo = CountryInfo()
            try {
                countryInfo.fromJson(jsonObject.toString())
                com.instabug.survey.d.a(countryInfo)
                // The two stores read the clock separately, so their timestamps can differ
                // slightly.
                val currentTimeMillis = TimeUtils.currentTimeMillis()
                if (SurveyPrefs.getInstance() != null) {
                    val editor = SurveyPrefs.getInstance().editor
                    if (editor != null) {
                        editor.putLong("survey_resolve_country_code_last_fetch", currentTimeMillis)
                        editor.apply()
                    }
                }
                val currentTimeMillisForCache = TimeUtils.currentTimeMillis()
                if (SharedStateHolder.getAnnouncementCache() != null) {
                    val cacheEditor = SharedStateHolder.getAnnouncementCache().secondary as SharedPreferences.Editor?
                    if (cacheEditor != null) {
                        cacheEditor.putLong("survey_resolve_country_code_last_fetch", currentTimeMillisForCache)
                        cacheEditor.apply()
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                IbgLogger.error("IBG-Surveys", "Can't resolve country info due to: " + e.message)
            }
        } else {
            IbgLogger.error("IBG-Surveys", "resolveCountryCode succeed: but response is null")
        }
    }

    /**
     * True for "1" or a case-insensitive "true"; a missing key gives a null string, which
     * parseBoolean reads as false.
     */
    fun getBooleanParam(key: String): Boolean {
        val param = getStringParam(key)
        return "1" == param || java.lang.Boolean.parseBoolean(param)
    }

    override fun run() {
        SessionConfigLoader.getInstance()
        // Posts the tracked events to the event bus only when the feature flag is on.
        if (!SessionConfigLoader.isFeatureEnabled()) {
            return
        }
        val events = this.value as Array<TrackedEvent>
        EventBus.getInstance().post(events)
    }

    /**
     * A missing or empty value gives null; "42" gives 42, while "abc" logs a warning with the
     * prefix stripped from the key and gives null.
     */
    fun getIntegerParam(key: String): Int? {
        val param = getStringParam(key)
        if (TextUtils.isEmpty(param)) {
            return null
        }
        return try {
            Integer.parseInt(param)
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams",
                "Couldn't parse value of ${stripNotificationPrefix(key)}($param) into an int"
            )
            null
        }
    }

    /**
     * Same contract as `getIntegerParam`: missing, empty or malformed JSON gives null, the last
     * with a warning.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val param = getStringParam(key)
        if (TextUtils.isEmpty(param)) {
            return null
        }
        return try {
            JSONArray(param)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "Malformed JSON for key ${stripNotificationPrefix(key)}: $param, falling back to default"
            )
            null
        }
    }

    /**
     * Lookup and insert take the lock separately and compilation runs outside it, so two threads
     * may both compile the same key and the later put replaces an equal pattern; an invalid regex
     * throws PatternSyntaxException to the caller.
     */
    fun getOrCompilePattern(key: String): Pattern {
        when (this.kind) {
            5 -> {
                var cached: Pattern?
                val dispatcher = this.value as TaskDispatcher
                synchronized(dispatcher) {
                    cached = (dispatcher.target as AccessOrderMap).get(key) as Pattern?
                }
                var pattern = cached
                if (pattern == null) {
                    val compiled = Pattern.compile(key)
                    pattern = compiled
                    val lockHolder = this.value as TaskDispatcher
                    synchronized(lockHolder) {
                        (lockHolder.target as AccessOrderMap).put(key, compiled)
                    }
                }
                return pattern
            }
        }
        // Every kind other than 5 expects `value` to be the CoreHolder built by the (Int)
        // constructor.
        var cached: Pattern?
        val holder = this.value as CoreHolder
        synchronized(holder) {
            cached = (holder.data as PatternLruMap).get(key) as Pattern?
        }
        var pattern = cached
        if (pattern == null) {
            val compiled = Pattern.compile(key)
            pattern = compiled
            val lockHolder = this.value as CoreHolder
            synchronized(lockHolder) {
                (lockHolder.data as PatternLruMap).put(key, compiled)
            }
        }
        return pattern
    }

    /**
     * Resolution order: the literal value of `key`, then a string resource named by
     * `<key>_loc_key`, formatted with `<key>_loc_args`; for example title_loc_key "greeting" with
     * title_loc_args ["5"] gives getString(R.string.greeting, "5").
     */
    fun getLocalizedMessage(
        resources: Resources,
        packageName: String,
        key: String
    ): String? {
        val s = getStringParam(key)
        if (!TextUtils.isEmpty(s)) {
            return s
        }
        val locKeyValue = getStringParam("${key}_loc_key")
        if (TextUtils.isEmpty(locKeyValue)) {
            return null
        }
        val id = resources.getIdentifier(locKeyValue, "string", packageName)
        // getIdentifier returns 0 when no resource has that name, so the message falls back to
        // null.
        if (id == 0) {
            val locKey = key + "_loc_key"
            val strippedLocKey = stripNotificationPrefix(locKey)
            Log.w(
                "NotificationParams",
                "$strippedLocKey resource not found: $key Default value will be used."
            )
            return null
        }
        val locArgsKey = key + "_loc_args"
        val args = getJsonArrayParam(locArgsKey)
        val strArgs: Array<String>?
        if (args == null) {
            strArgs = null
        } else {
            val length = args.length()
            val strings = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                // optString turns each JSON element into its string form so all elements can serve
                // as format arguments.
                strings[i] = args.optString(i)
            }
            strArgs = strings as Array<String>
        }
        return if (strArgs == null) {
            resources.getString(id)
        } else {
            // A format string needing more arguments than were supplied throws
            // MissingFormatArgumentException, which is logged and gives null.
            try {
                resources.getString(id, *strArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for ${stripNotificationPrefix(key)}: ${Arrays.toString(strArgs as Array<*>)} Default value will be used.",
                    e
                )
                null
            }
        }
    }

    /**
     * Only when the key is absent and starts with "gcm.n." is "gcm.notification." tried instead:
     * "gcm.n.title" missing but "gcm.notification.title" present reads the latter; otherwise the
     * original key is looked up.
     */
    fun getStringParam(key: String): String? {
        val bundle = this.value as Bundle
        var k = key
        if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val alternateKey = if (!key.startsWith("gcm.n.")) {
                key
            } else {
                key.replace("gcm.n.", "gcm.notification.")
            }
            if (bundle.containsKey(alternateKey)) {
                k = alternateKey
            }
        }
        return bundle.getString(k)
    }

    /**
     * Reading the lazy holder's value runs the initializer on first access.
     */
    fun getValues(): Any? {
        return (this.value as LazyHolder).value as Array<EntryItem>
    }

    companion object {
        /**
         * Public and mutable, so code outside getInstance can also replace or clear the shared
         * holder.
         */
        @JvmField
        var instance: TaggedHolder? = null

        // Shared instance, created on first use in the BUILDING state.
        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder {
            // The method is synchronized, so concurrent first calls create just one holder.
            if (instance == null) {
                val holder = TaggedHolder(0.toChar(), 0)
                holder.value = SdkState.BUILDING
                instance = holder
            }
            return instance!!
        }

        /**
         * True when "gcm.n.e" is "1", or failing that when the long form "gcm.notification.e" is
         * "1".
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            val flag = bundle.getString("gcm.n.e")
            if ("1" == flag) {
                return true
            }
            val shortKey = "gcm.n.e"
            val shortPrefix = "gcm.n."
            val longPrefix = "gcm.notification."
            val replaced = shortKey.replace(shortPrefix, longPrefix)
            val alt = bundle.getString(replaced)
            return "1" == alt
        }

        /**
         * Removes the six characters of "gcm.n." for log messages, so "gcm.n.title" becomes
         * "title"; other keys are returned unchanged.
         */
        @JvmStatic
        fun stripNotificationPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) key.substring(6) else key
        }
    }
}
