/*
 * Builds ANR reports and also serves as a multi-purpose implementation of many small SDK
 * interfaces, with the constructor's variant number choosing the behavior of migrate and toString.
 * The companion's createAnr captures live threads, while createAnrFromStream parses a thread dump.
 * Each of them then enriches the crash state when it exists, writes that state into a per-ANR
 * directory, and attaches any visual user steps and extra files. Instance methods cover several
 * separate jobs: trimming repeated stack-frame cycles, forwarding log calls to android.util.Log,
 * running numbered database migrations, assembling a startup trace from eleven time points and
 * choosing between remote and local module versions.
 */
package app.anr2

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.util.Log
import anrinfo.AnrMetadata
import anrinfo.AnrType
import anrmodel.Anr
import attachments.AttachmentCopier
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import common.PathParser
import common.TimePoint
import components.ComponentContainer
import app.reporting.ComponentFactory
import control.Cancelable
import app.dispatch.ColorTheme
import core.FeatureState
import app.dispatch.SdkCore
import crashstate.AttachmentType
import crashstate.CrashState
import crashstate.StateTransform
import defaults.DefaultPolicies
import descriptors.TypeLookup
import device.DeviceInfo
import app.di.AppModule
import anr.AnrReporter
import erasure.UpperBoundEraser
import events.SdkLogs
import events.UserEventsStore
import extract.ValueExtractor
import functions.ValueConsumer
import io.split.android.client.utils.c_2
import items.ItemEntry
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.TimeUnit
import keys.ContextKey
import kotlin.NoWhenBranchMatchedException
import legacy.LegacyStorage
import lifecycle.LifecycleEntry
import lifecycle.LifecycleInit
import logging.LogSink
import migrations.Migration
import modules.ModuleSelection
import modules.ModuleVersionPolicy
import modules.ModuleVersions
import org.json.JSONArray
import org.json.JSONException
import paths.FilePath
import paths.TextBuffer
import com.mireno.app.ui.screens.web.Payload
import policies.Policy
import records.Record
import repro.ReproConfig
import app.settings.SdkSettings
import app.settings.SessionConfigLoader
import settings.DeviceUtils
import snapshots.StateSnapshot
import sqlite.SqlHelper
import stacktraces.StackTrimmer
import startup.ContextInitializer
import steps.ReproSteps
import support.AppInfo
import support.ContextChecks
import support.CrashDirs
import support.SdkLog
import support.StateUpdater
import tags.TagProvider
import tasks.TaskContinuation
import tasks.TaskHandle
import app.theme.ThemeProvider
import app.threads.MainThreadCollector
import threads.ThreadMessage
import threads.ThreadsSnapshot
import timing.EmptyTimePoint
import traces.StartupTrace
import app.proto.TraceBuilder
import typeattr.FlexibilityKind
import typeattr.TypeUsageAttributes
import typeparams.TypeParameterRef
import typesys.Projection
import typesys.ProjectionImpl
import typesys.StarProjections
import typesys.TypeRef
import typesys.VarianceKind
import uris.UriBuilder
import writers.FileWriteAction

/**
 * One class stands behind many unrelated interfaces; variant is read only by migrate and toString,
 * so every other method behaves the same for all instances.
 */
class AnrHandler(@JvmField val variant: Int) : TagProvider, LifecycleInit, Cancelable, ContextInitializer,
    ComponentFactory, LogSink, ContextKey, TraceBuilder, StackTrimmer, ModuleVersionPolicy, ValueConsumer,
    TaskContinuation, ValueExtractor, ThemeProvider, Migration {

    companion object {

        @JvmField
        var instance: AnrHandler? = null

        /**
         * Variant 19 matches no branch in migrate or toString, so this instance runs the
         * fingerprint-column check and the default toString.
         */
        @JvmField
        val DEFAULT = AnrHandler(19)

        /**
         * Picks the projection that stands in for a type parameter when it is erased to its upper
         * bound, chosen by the ordinal of the attribute's usage.
         */
        fun computeProjection(
            parameter: TypeParameterRef,
            typeAttr: TypeUsageAttributes,
            typeParameterUpperBoundEraser: UpperBoundEraser,
            erasedUpperBound: TypeRef
        ): Projection {
            // Unless the attributes keep flexibility, a copy marked INFLEXIBLE is used, so the
            // star projection in the first branch receives the adjusted attributes.
            val attr = if (!typeAttr.keepsFlexibility) {
                typeAttr.copy(flexibility = FlexibilityKind.INFLEXIBLE)
            } else {
                typeAttr
            }
            return when (attr.usage.ordinal) {
                0, 1 -> {
                    // A parameter whose variance does not allow out gets an invariant projection
                    // of the bottom type; otherwise a bound with its own type parameters is
                    // projected as out, and a bound without parameters becomes a star projection.
                    if (!parameter.variance().allowsOut) {
                        ProjectionImpl(TypeLookup.builtInsOf(parameter).bottomType(), VarianceKind.INVARIANT)
                    } else if (erasedUpperBound.typeConstructor().parameters.isNotEmpty()) {
                        ProjectionImpl(erasedUpperBound, VarianceKind.OUT_VARIANCE)
                    } else {
                        StarProjections.make(parameter, attr)
                    }
                }
                // Ordinal 2 keeps the erased bound as is, with invariant variance; any other
                // ordinal throws.
                2 -> ProjectionImpl(erasedUpperBound, VarianceKind.INVARIANT)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        fun fileToPath(file: File): FilePath = stringToPath(file.toString())

        /**
         * The text goes into a buffer and is parsed with normalize set to false, so the resulting
         * path keeps its segments as written.
         */
        fun stringToPath(str: String): FilePath =
            PathParser.toPath(TextBuffer().apply { writeText(str) }, normalize = false)

        fun createAnr(
            state: String?,
            message: String?,
            type: AnrMetadata
        ): Anr? {
            // With no context there is nothing to build on, so the method logs the reason and
            // returns null instead of a partial ANR.
            val context = SdkCore.getContext()
            if (context == null) {
                SdkLog.logMessage("IBG-CR", "Couldn't create a new instance of ANR due to a null context.")
                return null
            }

            // Snapshots the threads right now under a fixed five-second ANR message, with the
            // caller's state text included in the message.
            val immediateThreads = ThreadsSnapshot(
                MainThreadCollector,
                ThreadMessage("ANRError: Application Not Responding for at least 5000 ms.", state),
                null,
                60
            )

            val threadsJsonObject = immediateThreads.mainThreadData.toString()
            val threadJsonArray = immediateThreads.otherThreadsData.toString()
            // The id is the current time in milliseconds as text, and it also names the ANR's
            // directory further down.
            val anrID = System.currentTimeMillis().toString()
            val j2 = CrashState.create(context)

            val anr = Anr(anrID, threadsJsonObject, threadJsonArray, message, j2, type)

            // Enrichment and saving happen only when a crash state exists, while extra files are
            // attached in either case.
            if (anr.state != null) {
                val currentContext = SdkCore.getContext()
                // User events are added only with a context that is not restricted and with the
                // USER_EVENTS feature enabled; a JSON error is logged, and the rest of the
                // enrichment still runs.
                if (currentContext != null && !ContextChecks.isRestricted(currentContext) &&
                    DeviceUtils.getFeatureState("USER_EVENTS") == FeatureState.ENABLED) {
                    try {
                        val userEventsListToJSONArray = com.instabug.survey.c_2.a(
                            UserEventsStore.getInstance().eventsFor(anr.state.reportKey)
                        )
                        anr.state.userEvents = userEventsListToJSONArray.toString()
                    } catch (e: JSONException) {
                        SdkLog.logError("IBG-CR", "Got error while parsing user events logs", e)
                    }
                }

                SessionConfigLoader.get()
                SdkSettings.getInstance()

                SessionConfigLoader.get()
                anr.state.sessionId = SessionConfigLoader.sessionId()
                anr.state.reportUri = UriBuilder.build(anr.state.reportKey)

                // User data and SDK logs each depend on their own feature flag, so a disabled flag
                // leaves that field as it is on the state.
                if (DeviceUtils.getFeatureState("USER_DATA") == FeatureState.ENABLED) {
                    SessionConfigLoader.get()
                    anr.state.userData = SessionConfigLoader.userData()
                }
                if (DeviceUtils.getFeatureState("INSTABUG_LOGS") == FeatureState.ENABLED) {
                    anr.state.sdkLogs = SdkLogs.collect()
                }
                anr.state.snapshot = StateSnapshot.capture()
                // Text repro steps and visual repro steps are switched on separately by the repro
                // config, and the visual zip is copied next to the ANR's files.
                if ((AppModule.reproConfig() as ReproConfig).isStepsEnabled()) {
                    anr.state.reproSteps = ReproSteps.tracker().export()
                }
                if ((AppModule.reproConfig() as ReproConfig).isVisualStepsEnabled()) {
                    attachVisualUserSteps(
                        anr,
                        context,
                        ReproSteps.visual().zipFile()
                    )
                }
                SessionConfigLoader.get()
                SdkSettings.getInstance()
                // The state transform is applied before saving, so the file written below already
                // contains its changes.
                StateUpdater.apply(
                    anr.state,
                    StateTransform()
                )

                // Writes the state into the ANR directory keyed by the same id used for the Anr
                // itself.
                saveAnrState(
                    context,
                    anr.state,
                    CrashDirs.directoryFor(
                        context,
                        "ANR",
                        anr.id
                    )
                )
            }

            attachFiles(context, anr)

            return anr
        }

        /**
         * Builds an ANR from a previously captured thread dump and a caller-supplied crash state;
         * JSONException from parsing propagates to the caller.
         */
        @Throws(JSONException::class)
        fun createAnrFromStream(
            context: Context,
            fileInputStream: FileInputStream?,
            j2: CrashState,
            state: AnrMetadata,
            message: String?,
            anrWatchDogConfigFile: File?,
            isBgAnr: Boolean
        ): Anr {
            // The background flag selects both the message and the AnrType, so the two always
            // agree.
            val anrError = if (isBgAnr) {
                "An ANR is detected while the app is in the background."
            } else {
                "ANRError: Application Not Responding for at least 5000 ms."
            }

            val anrType = if (isBgAnr) {
                AnrType.BG_ANR
            } else {
                AnrType.ANR
            }

            // The returned pair holds the main-thread data first and the other threads second,
            // matching the order of the Anr constructor arguments.
            val immediateThreads = AnrReporter.parseThreadDump(
                fileInputStream, anrError
            )

            val anrID = System.currentTimeMillis().toString()
            val anr = Anr(
                anrID, immediateThreads.first.toString(),
                immediateThreads.second.toString(),
                anrError,
                j2,
                state
            )

            // The caller's message goes into details, while the constructor received the generated
            // error text.
            anr.details = message
            anr.type = anrType

            if (anr.state != null) {
                // Only background ANRs mark the app status; foreground ones keep whatever status
                // the given state already had.
                if (anrType === AnrType.BG_ANR) {
                    anr.state.appStatus = "background"
                }
                // attach visual user step
                attachVisualUserSteps(anr, context, anrWatchDogConfigFile)

                saveAnrState(
                    context,
                    anr.state,
                    CrashDirs.directoryFor(
                        context,
                        "ANR",
                        anrID
                    )
                )
            }

            attachFiles(context, anr)

            return anr
        }

        fun attachFiles(context: Context, anr: Anr) {
            // Returns without attaching anything when there are no extra files or the map is
            // empty.
            DeviceUtils.getExtraAttachmentFiles()?.let {
                if (it.size < 1) {
                    return
                }

                // The file map is fetched a second time for the loop, and an entry whose copy
                // yields no Uri is skipped without stopping the others.
                for ((key, value) in DeviceUtils.getExtraAttachmentFiles()) {
                    val imageUri = AttachmentCopier.copy(key, context, value) ?: continue

                    anr.attachments.add(
                        imageUri,
                        AttachmentType.ATTACHMENT_FILE,
                        false
                    )
                }
            }
        }

        /**
         * Serializes the state into a file named anr_state inside the ANR directory.
         */
        fun saveAnrState(context: Context, j2: CrashState, anrDir: File) {
            val stateFile = CrashDirs.childFile(anrDir, "anr_state")
            // The write result is cast to a nullable Uri and stored on the state, so a null result
            // leaves stateUri null.
            j2.stateUri = FileWriteAction(13, stateFile, false, j2.serialize()).execute(context) as Uri?
        }

        /**
         * If the visual steps zip file is given, add it to the anr crash bundle.
         *
         * @param anr      the anr to add the zipped visual steps for.
         * @param context  the app context.
         * @param zippedVS the zipped visual steps file.
         */
        fun attachVisualUserSteps(anr: Anr, context: Context, zippedVS: File?) {
            if (zippedVS == null) {
                return
            }

            val anrID = anr.id
            // The zip is copied into the same per-ANR directory that saveAnrState uses.
            val anrDir = CrashDirs.directoryFor(context, "ANR", anrID)
            // The pair's first value is the copied file's Uri text, and its second is a flag
            // passed unchanged to the attachment.
            val vsUriPair = CrashDirs.copyVisualSteps(context, anrID, anrDir, zippedVS)
            // If the copy produced no Uri, the ANR is returned unchanged.
            val uriString = vsUriPair.first ?: return

            anr.attachments.add(
                Uri.parse(uriString), AttachmentType.VISUAL_USER_STEPS, vsUriPair.second
            )
        }
    }

    override fun tag(): String = "anr"

    // Collapses repeated cycles of frames, keeping at most ten repetitions of each cycle.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen, so the distance back to that index
        // gives a candidate cycle length.
        val map = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        // repeats counts how many blocks of the current cycle have been kept so far, including the
        // first block, which is copied as ordinary frames.
        var repeats = 1
        var count = 0
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = map[element]
            var next = index
            var isCycle = false
            if (previous != null) {
                // Example: for A B A B A B C, at index 2 frame A was last seen at 0, giving a
                // period of 2.
                val period = index - previous
                // The whole candidate block must fit before the end of the array; otherwise the
                // frame is copied as an ordinary one.
                if (index + period <= elements.size) {
                    var offset = 0
                    // Compares the block ending just before index with the block starting at
                    // index, frame by frame.
                    while (offset < period && elements[previous + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= period) {
                        // Matched blocks are copied only while fewer than ten blocks are kept, so
                        // twelve repeats of a 2-frame cycle shrink from 24 frames to 20.
                        if (repeats < 10) {
                            System.arraycopy(elements, index, trimmed, count, period)
                            count += period
                            repeats++
                        }
                        // The loop skips past the whole matched block whether or not it was
                        // copied.
                        next = period - 1 + index
                        isCycle = true
                    }
                }
            }
            // Any frame that does not start a repeated block resets the repeat count, so the next
            // cycle gets its own limit of ten.
            if (!isCycle) {
                trimmed[count] = elements[index]
                count++
                repeats = 1
            }
            // Only the first frame of each block updates the map, which is enough because cycles
            // are detected from that frame.
            map[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // Returns the original array when nothing was removed, so callers get a new array only
        // when trimming happened.
        if (count < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return result as Array<StackTraceElement>
        }
        return elements
    }

    override fun onInit(context: Context) {
    }

    override fun accept(o: Any?) { // do nothing
    }

    /**
     * Loads the settings, then always returns the fixed light color theme whatever the settings
     * hold.
     */
    override fun provideTheme(): Any? {
        SessionConfigLoader.get()
        SdkSettings.getInstance()
        return ColorTheme.InstabugColorThemeLight
    }

    /**
     * These log methods all forward to android.util.Log under one fixed tag, one Log level each,
     * and pass the throwable along when there is one.
     */
    override fun onVerbose(message: CharSequence) {
        Log.v("BraveMex", message.toString())
    }

    override fun onError(message: CharSequence, error: Throwable?) {
        Log.e("BraveMex", message.toString(), error)
    }

    override fun onDebugError(message: CharSequence) {
        Log.e("BraveMex", message.toString())
    }

    override fun onInfo(message: CharSequence) {
        Log.i("BraveMex", message.toString())
    }

    override fun onDebugWarn(message: CharSequence, error: Throwable?) {
        Log.w("BraveMex", message.toString(), error)
    }

    override fun onDebug(message: CharSequence, error: Throwable?) {
        Log.d("BraveMex", message.toString(), error)
    }

    override fun onDebug(message: CharSequence) {
        Log.d("BraveMex", message.toString())
    }

    override fun onDebugWarn(message: CharSequence) {
        Log.w("BraveMex", message.toString())
    }

    override fun onDebugVerbose(message: CharSequence, error: Throwable?) {
        Log.v("BraveMex", message.toString(), error)
    }

    override fun toJsonString(value: Any?): String? {
        // The value is cast to Payload, so any other type throws ClassCastException before
        // serialization.
        return c_2.b(value as Payload)
    }

    override fun extractValue(record: Record): Any? = record.value

    override fun create(registrar: ComponentContainer): Any? {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(registrar)
    }

    override fun newEntry(): LifecycleEntry {
        return LifecycleEntry()
    }

    // The variant selects which database migration step runs.
    override fun migrate(database: SQLiteDatabase) {
        when (variant) {
            // Variant 25 adds session_table columns whose defaults are computed once at migration
            // time from the current OS level, device, settings and app state.
            25 -> {
                database.execSQL("ALTER TABLE session_table ADD COLUMN os TEXT DEFAULT \"SDK Level " +
                        Build.VERSION.SDK_INT + "\"")
                database.execSQL("ALTER TABLE session_table ADD COLUMN device TEXT DEFAULT \"" +
                        DeviceInfo.name() + "\"")
                database.execSQL("ALTER TABLE session_table ADD COLUMN sdk_version TEXT DEFAULT \"13.1.2\"")
                val context = SdkCore.getContext()
                // The default is built by string concatenation, so without a context the column
                // default becomes the text null.
                database.execSQL("ALTER TABLE session_table ADD COLUMN app_version TEXT DEFAULT \"" +
                        (if (context == null) null else AppInfo.versionName(context)) + "\"")
                database.execSQL("ALTER TABLE session_table ADD COLUMN crash_reporting_enabled INTEGER DEFAULT " +
                        (if (DeviceUtils.isCrashReportingEnabled()) 1 else 0))
                database.execSQL("ALTER TABLE session_table ADD COLUMN sync_status INTEGER DEFAULT 0")
                SessionConfigLoader.get()
                database.execSQL("ALTER TABLE session_table ADD COLUMN app_token TEXT DEFAULT \"" +
                        SdkSettings.getInstance().appToken + "\"")
                // Both key columns default to the text of an empty JSON array.
                val emptyArray = JSONArray().toString()
                database.execSQL("ALTER TABLE session_table ADD COLUMN user_attributes_keys TEXT DEFAULT \"" +
                        emptyArray + "\"")
                database.execSQL("ALTER TABLE session_table ADD COLUMN user_events_keys TEXT DEFAULT \"" +
                        emptyArray + "\"")
                database.execSQL("ALTER TABLE session_table ADD COLUMN users_page_enabled INTEGER DEFAULT 1")
            }
            // Variant 26 creates the experiments table only if it is missing, so running it again
            // has no effect.
            26 -> database.execSQL("CREATE TABLE IF NOT EXISTS experiments_table ( experiment_id INTEGER PRIMARY KEY AUTOINCREMENT,experiment TEXT)")
            // Variant 27 drops and recreates the four report tables, which discards their stored
            // rows, and then deletes the legacy crash_state entry.
            27 -> {
                SqlHelper.execAll(
                    database, "DROP TABLE IF EXISTS crashes_table", "DROP TABLE IF EXISTS anrs_table",
                    "DROP TABLE IF EXISTS bugs_table", "DROP TABLE IF EXISTS ndk_crashes_table"
                )
                SqlHelper.execAll(
                    database,
                    "CREATE TABLE IF NOT EXISTS bugs_table ( id TEXT,temporary_server_token TEXT,type TEXT,message TEXT,state TEXT,bug_state TEXT,view_hierarchy TEXT,categories_list TEXT )",
                    "CREATE TABLE IF NOT EXISTS crashes_table ( crash_id TEXT, temporary_server_token TEXT, crash_message TEXT, crash_state TEXT, state TEXT, handled INTEGER, retry_count INTEGER,threads_details TEXT,fingerprint TEXT DEFAULT NULL,level INTEGER DEFAULT NULL,uuid TEXT DEFAULT NULL)",
                    "CREATE TABLE IF NOT EXISTS anrs_table ( anr_id TEXT, anr_main_thread_data TEXT, anr_rest_of_threads_data TEXT, anr_upload_state INTEGER, temporary_server_token TEXT, state TEXT, long_message TEXT DEFAULT \"\", anr_version TEXT DEFAULT \"v1\" ,early_anr BOOLEAN DEFAULT 0,uuid TEXT DEFAULT NULL)",
                    "CREATE TABLE IF NOT EXISTS ndk_crashes_table ( session_id TEXT PRIMARY KEY,crash_stack_trace TEXT,temp_server_token TEXT,sync_state INTEGER default 0,state_file TEXT,uuid TEXT DEFAULT NULL)"
                )
                LegacyStorage.delete("crash_state")
            }
            else -> {
                // Any other variant checks for the fingerprint column with a query that returns no
                // rows; a failing query counts as the column being absent, so the ALTER runs.
                val hasFingerprint = runCatching {
                    var found = false
                    val cursor: Cursor? = database.rawQuery("SELECT * FROM crashes_table LIMIT 0", arrayOf())
                    cursor?.use {
                        if (it.getColumnIndex("fingerprint") != -1) {
                            found = true
                        }
                    }
                    found
                }.getOrDefault(false)
                if (!hasFingerprint) {
                    database.execSQL("ALTER TABLE crashes_table ADD COLUMN fingerprint TEXT DEFAULT NULL;")
                }
            }
        }
    }

    /**
     * Fills null slots of the caller's array in place with empty points, then builds a trace only
     * when exactly eleven points were given; any other size returns null.
     */
    override fun buildTrace(points: Array<TimePoint?>): StartupTrace? {
        val empty = EmptyTimePoint()
        for (i in points.indices) {
            if (points[i] == null) {
                points[i] = empty
            }
        }
        @Suppress("UNCHECKED_CAST")
        val filled = points as Array<TimePoint>
        if (filled.size == 11) {
            val trace = StartupTrace()
            trace.startTime = filled[0].timestamp()
            val unit = TimeUnit.NANOSECONDS
            val last = filled[10]
            // The trace ends at the last point when it was recorded after point 8.
            val end: Long
            val start: TimePoint
            // The trace ends at point 10 when it was recorded after point 8, and at point 8
            // otherwise; both cases start at point 0.
            if (last !is EmptyTimePoint && last.nanoTime() > filled[8].nanoTime()) {
                end = filled[10].nanoTime()
                start = filled[0]
            } else {
                end = filled[8].nanoTime()
                start = filled[0]
            }
            trace.durationMicros = unit.toMicros(end - start.nanoTime())
            // Each phase is stored as a duration in microseconds plus the wall timestamp of its
            // first point: points 0 to 2, 3 to 5 and 6 to 8.
            trace.addMetric("ac_on_c_mus", unit.toMicros(filled[2].nanoTime() - filled[0].nanoTime()))
            trace.addMetric("ac_on_c_mus_st", filled[0].timestamp())
            trace.addMetric("ac_on_st_mus", unit.toMicros(filled[5].nanoTime() - filled[3].nanoTime()))
            trace.addMetric("ac_on_st_mus_st", filled[3].timestamp())
            trace.addMetric("ac_on_r_mus", unit.toMicros(filled[8].nanoTime() - filled[6].nanoTime()))
            trace.addMetric("ac_on_r_mus_st", filled[6].timestamp())
            val extra = filled[10]
            // The esl metric is added only when point 10 was recorded; for example, point 8 at
            // 1,000,000 ns and point 10 at 3,500,000 ns give 2500.
            if (extra !is EmptyTimePoint) {
                val toMicros = unit.toMicros(
                    if (extra.nanoTime() > filled[8].nanoTime()) filled[10].nanoTime() - filled[8].nanoTime() else 0L
                )
                trace.addMetric("esl_mus", toMicros)
                // A zero duration, including one where point 10 is not after point 8, gets no
                // start timestamp.
                if (toMicros != 0L) {
                    trace.addMetric("esl_mus_st", filled[8].timestamp())
                }
            }
            return trace
        }
        return null
    }

    /**
     * Prefers the remote version, which gives selection 1; the local version is queried only when
     * the remote one is 0, and a nonzero local version gives -1.
     */
    override fun selectModule(context: Context, moduleId: String, versions: ModuleVersions): ModuleSelection {
        val result = ModuleSelection()
        result.remoteVersion = versions.getRemoteVersion(context, moduleId, true)
        if (result.remoteVersion != 0) {
            result.selection = 1
        } else {
            result.localVersion = versions.getLocalVersion(context, moduleId)
            if (result.localVersion != 0) {
                result.selection = -1
            }
        }
        return result
    }

    override fun then(task: TaskHandle): Any? {
        return null
    }

    override fun toString(): String {
        // Variant 9 reports itself as EmptyConsumer; every other variant uses the default object
        // text.
        return when (variant) {
            9 -> "EmptyConsumer"
            else -> super.toString()
        }
    }

    override fun extractPayload(entry: ItemEntry): Any? = entry.payload

    override fun defaultPolicy(): Policy = DefaultPolicies.DEFAULT
}
