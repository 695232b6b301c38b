/*
 * Coordinates background ANR and ANR-V2 handling for the SDK. Each lifecycle callback returns
 * early below Android R. Otherwise it queues a BgAnrAction or onFeatureStateChange on the ordered
 * "bg-anr-op" executor, so the steps run one after another in submission order. The enabled field
 * is the state these steps share: start and feature changes write it, while network, wake and
 * migrate read it. migrate matches old session directories with process exit info to rebuild ANRs,
 * then links every old session either to its ANR or to null. It then posts a migration event and
 * stores early-captured ANRs that were not already migrated.
 */
package anr

import android.content.Context
import app.anrcache.AnrStore
import app.anrsync.AnrsSyncManager
import app.anrv2.AnrV2ServiceLocator
import app.core4.AndroidVersions
import app.core4.Clock
import app.core4.logDebug
import app.core4.logError
import app.core4.logVerbose
import app.core5.IbgLogger
import app.crashes.DelegateScope
import app.crashes.ExitInfoExtractor
import app.datahub.DhControllerOp
import app.di.AppModule
import app.dispatch.SdkCore
import app.events.AnrEvents
import app.events.EventBus
import app.executors.ExecutorProvider
import app.exitinfo.AnrExitInfoProcessor
import app.features.DelegateDescriptor
import app.features.FeaturesFetchedEvent
import app.features.LocationIdle
import app.features.LocationStop
import app.incidents.CrashType
import app.prefs.Preferences
import app.provider.factories.ConfigFactory
import app.repro.ReproScreenshotsDirOp
import app.sessions.SessionManager
import com.instabug.library.util.TimeUtils
import java.io.File

/** Background ANR plugin: keeps ANR-V2 state and early ANR capture. */
class BgAnrPlugin : DelegateScope {

    /**
     * This field is written by the start step and onFeatureStateChange. It is read by the network
     * and wake steps and at the end of migrate.
     */
    var enabled = false

    override fun addNewExperimentalArgument() {}

    override fun start(context: Context) {
        // Every entry point bails out below Android R, so nothing is queued on older versions.
        // Only init logs why.
        if (!AndroidVersions.isAtLeastR()) return
        runBgAnrOp(BgAnrAction(this, 1))
    }

    override fun handleEvent(event: DelegateDescriptor) {
        if (!AndroidVersions.isAtLeastR()) return
        when (event) {
            is FeaturesFetchedEvent -> {
                logDebug("ANRs-V2 -> received features fetched")
                // Feature fetches and location stops both end in onFeatureStateChange, which does
                // nothing unless the computed state differs from enabled.
                runBgAnrOp { onFeatureStateChange() }
            }

            is LocationStop -> {
                logDebug("ANRs-V2 -> received features")
                runBgAnrOp(this::onFeatureStateChange)
            }

            is LocationIdle -> {
                logDebug("ANRs-V2 -> received network activated")
                runBgAnrOp(BgAnrAction(this, 0))
            }
        }
    }

    override fun wake() {
        if (!AndroidVersions.isAtLeastR()) return
        logDebug("ANRs-V2 -> Plugin is waking..")
        runBgAnrOp(BgAnrAction(this, 3))
    }

    override fun init(context: Context) {
        // init leaves enabled untouched and registers the watcher before start has decided the
        // state. The start step removes it again if the feature turns out to be off.
        if (!AndroidVersions.isAtLeastR()) {
            IbgLogger.log(
                "IBG-CR",
                "Instabug Background ANR is disabled because It's supported starting from Android 11."
            )
            return
        }
        AppModule.crashesCacheDirectory().addWatcher(3)
        val reproHandler = ConfigFactory.reproScreenshotsHandler()
        reproHandler.executor.execute("repro-screenshots-dir-op-exec", ReproScreenshotsDirOp(reproHandler, 3, 2))
        val dhController = ConfigFactory.dhController()
        dhController.executor.execute(
            "dh-controller-exec",
            DhControllerOp(dhController, 3, 2)
        )
    }

    override fun sleep() {
        if (!AndroidVersions.isAtLeastR()) return
        runBgAnrOp(BgAnrAction(this, 2))
    }

    /**
     * Rebuilds ANRs from the old session directories and links each of those sessions. Afterwards
     * it stores newly found exit-info ANRs, and it syncs if enabled.
     */
    fun migrate(context: Context): MigrationResult {
        val directory = AppModule.crashesCacheDirectory()
        val migrator = Migrator(
            directory,
            ExitInfoExtractor(),
            ConfigFactory.reproScreenshotsHandler(),
            AnrServiceLocator.configurationsProvider
        )
        // This list is read once and used for both the success and fallback results, so all
        // directory names are reported even when migration throws.
        val oldSessionsDirectories = directory.oldSessionsDirectories

        val migration = runCatching {
            // Sessions are walked newest first. Each exit-info lookup gets its own start time plus
            // the start time of the next newer session, or Long.MAX_VALUE for the newest. For
            // example, starts 300, 200 and 100 give the pairs (300, MAX), (200, 300) and (100,
            // 200). This works because the stages after sorting run per element.
            var lastStartTime = Long.MAX_VALUE
            val migratedTimestamps = ArrayList<Long>()
            // Sessions with no start time are marked migrated and dropped. Every found exit-info
            // timestamp is recorded, even if toAnr then returns null.
            val migratedAnrs = oldSessionsDirectories.asSequence()
                .map(migrator::toDirAndStartTime)
                .onEach(migrator::markAsMigratedIfNoStartTime)
                .filterNot { (_, startTime) -> startTime == null }
                .sortedByDescending { (_, startTime) -> startTime }
                .onEach { (sessionDirectory, _) ->
                    logVerbose("ANRs-V2 -> migrating session ${sessionDirectory.name}")
                }
                .map { (sessionDirectory, startTime) ->
                    Triple(sessionDirectory, startTime!!, migrator.findExitInfo(context, startTime, lastStartTime))
                }
                .onEach { (_, startTime, _) ->
                    lastStartTime = startTime
                }
                .onEach { (_, _, exitInfo) ->
                    exitInfo?.let { migratedTimestamps.add(it.timestamp) }
                }
                .filter { (_, _, exitInfo) -> exitInfo != null }
                .mapNotNull { (sessionDirectory, _, exitInfo) ->
                    migrator.toAnr(sessionDirectory, exitInfo!!, context)
                }
                .toList()
            // migratedSessions lists every old directory name, including sessions that produced no
            // ANR.
            MigrationResult(
                migratedAnrs,
                oldSessionsDirectories.map { it.name },
                migratedTimestamps
            )
        }

        // On failure there are no ANRs, but all names are still listed, so each old session gets
        // null links below.
        val fallback =
            MigrationResult(
                emptyList(), oldSessionsDirectories.map { it.name }, emptyList()
            )

        logError("Failed to migrate Background ANRs", false, migration)
        val result = migration.getOrDefault(fallback)
        logDebug("ANRs-V2 -> migration result $result")
        // The cleanup consent and the two queued ops run whether or not migration succeeded,
        // matching the sleep step.
        AppModule.crashesCacheDirectory().consentOnCleansing(3)
        val reproHandler = ConfigFactory.reproScreenshotsHandler()
        reproHandler.executor.execute("repro-screenshots-dir-op-exec", ReproScreenshotsDirOp(reproHandler, 3, 1))
        val dhController = ConfigFactory.dhController()
        dhController.executor.execute(
            "dh-controller-exec",
            DhControllerOp(dhController, 3, 0)
        )

        val migratedAnrs = result.migratedAnrs
        // Each migrated ANR's session is linked to the ANR's metadata uuid under the ANR's own
        // crash type.
        migratedAnrs.forEach {
            val linker = AppModule.sessionLinker()
            val incidentId = it.metadata.uuid
            linker.link(it.sessionId, incidentId, it.type)
        }
        // Old session directory names that own no migrated ANR get null links
        // for both BG_ANR and ANR.
        result.migratedSessions
            .subtract(migratedAnrs.map { it.sessionId }).forEach { sessionId ->
                val bgAnrLinker = AppModule.sessionLinker()
                bgAnrLinker.link(sessionId, null, CrashType.BG_ANR)
                val anrLinker = AppModule.sessionLinker()
                anrLinker.link(sessionId, null, CrashType.ANR)
            }
        // The size is never negative, so this posts nothingMigrated exactly when the list is
        // empty.
        EventBus.post(
            if (migratedAnrs.size <= 0) {
                AnrEvents.nothingMigrated
            } else {
                AnrEvents.migrated
            }
        )

        val anrV2Configurations = AnrV2ServiceLocator.configurationsProvider
        val extractor = ExitInfoExtractor()
        val processor = AnrExitInfoProcessor(anrV2Configurations, extractor)
        val migratedTimestamps = result.migratedTimestamps
        val earlyCapture = runCatching {
            // Early capture runs only with ANR-V2 enabled and the stored "sdk_last_state_enabled"
            // preference true. A missing preference counts as true.
            if (anrV2Configurations.isAnrV2Enabled &&
                Preferences(context).sharedPreferences.getBoolean("sdk_last_state_enabled", true)
            ) {
                logVerbose("ANRs-V2 -> getting exit info")
                val exitInfos = processor.getExitInfos(extractor, context)
                logVerbose("ANRs-V2 -> filtering exit info list $exitInfos")
                exitInfos
                    .filter { it.reason == 6 && it.importance == 100 }
                    .filter { it.timestamp !in migratedTimestamps }
                    .mapNotNull { processor.toAnr(it, context) }
                    .forEach {
                        AnrStore.insert(it)
                    }
            }
            // The timestamp is updated even when the condition is false, but not if capture threw
            // before reaching this line.
            anrV2Configurations.lastEarlyCaptureTime = TimeUtils.currentTimeMillis()
        }
        // A capture failure is caught here, so migrate still syncs and returns the migration
        // result.
        logError("ANRs-V2 -> something went wrong while capturing early anr", true, earlyCapture)

        if (enabled) {
            AnrsSyncManager.getInstance().sync()
        }
        return result
    }

    fun onFeatureStateChange() {
        // Nothing happens unless the configured state differs from the cached flag. Repeated
        // events with the same state are therefore no-ops.
        if (isEnabled() != enabled) {
            if (isEnabled()) {
                enabled = true
                logDebug("ANRs-V2 -> enabled")
                syncSessionAnrState()
                AppModule.stateHandler().enable(3, Clock.now())
                createBaselineFile()
                val context = SdkCore.applicationContext()
                if (context != null) {
                    // Migration runs synchronously inside the current op, before the watcher is
                    // added back.
                    migrate(context)
                }
                AppModule.crashesCacheDirectory().addWatcher(3)
                val reproHandler = ConfigFactory.reproScreenshotsHandler()
                reproHandler.executor.execute(
                    "repro-screenshots-dir-op-exec",
                    ReproScreenshotsDirOp(reproHandler, 3, 2)
                )
                val dhController = ConfigFactory.dhController()
                dhController.executor.execute("dh-controller-exec", DhControllerOp(dhController, 3, 2))
            } else {
                enabled = false
                logDebug("ANRs-V2 -> disabled")
                // With no current session the null links are skipped, and disabling still
                // proceeds.
                SessionManager.currentSession()?.let { session ->
                    val bgAnrLinker = AppModule.sessionLinker()
                    bgAnrLinker.link(session.id, null, CrashType.BG_ANR)
                    val anrLinker = AppModule.sessionLinker()
                    anrLinker.link(session.id, null, CrashType.ANR)
                }
                AppModule.stateHandler().disable(3, 1)
                // Disabling deletes the ANR cache directory's files, so a later enable starts
                // without them.
                AnrServiceLocator.anrCacheDirectory.deleteFileDir()
                AppModule.crashesCacheDirectory().removeWatcher(3)
                val reproHandler = ConfigFactory.reproScreenshotsHandler()
                reproHandler.executor.execute(
                    "repro-screenshots-dir-op-exec",
                    ReproScreenshotsDirOp(reproHandler, 3, 0)
                )
                val dhController = ConfigFactory.dhController()
                dhController.executor.execute("dh-controller-exec", DhControllerOp(dhController, 3, 1))

                val configurations = AnrServiceLocator.configurationsProvider
                if (!configurations.isBgAnrAvailable) {
                    IbgLogger.log(
                        "IBG-CR",
                        "Background ANR wasn't enabled as the feature seems to be disabled for your Instabug company account. Please contact support for more information."
                    )
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun runBgAnrOp(bgAnrOp: () -> Unit) {
            // Every op shares the "bg-anr-op" key, which is what keeps lifecycle steps and feature
            // changes from overlapping.
            ExecutorProvider.executeOrdered("bg-anr-op") { bgAnrOp() }
        }

        @JvmStatic
        fun createBaselineFile() {
            val currentSessionDirectory = AppModule.crashesCacheDirectory().currentSessionDirectory
            logDebug("ANRs-V2 -> Current session id: ${currentSessionDirectory?.name}")
            if (currentSessionDirectory != null) {
                val result = runCatching {
                    logDebug("ANRs-V2 -> Creating baseline file for session ${currentSessionDirectory.name}")
                    val baselineDir = AnrFiles.baselineDirectory(currentSessionDirectory)
                    // The directory is created only when missing. A failed mkdirs surfaces as an
                    // exception from createNewFile, which runCatching absorbs.
                    baselineDir.takeIf { it.exists() } ?: baselineDir.mkdirs()
                    val file = File("${baselineDir.absolutePath}${File.separator}trace-bl.txt")
                    // An existing baseline file is left untouched, so calling this on every wake
                    // or enable is harmless.
                    file.takeIf { it.exists() } ?: file.createNewFile()
                    file
                }
                logError("ANRs-V2 -> Couldn't create baseline file for current session.", false, result)
            }
        }

        @JvmStatic
        fun syncSessionAnrState() {
            val session = SessionManager.currentSession()
            // BG_ANR and ANR are marked pending independently, each only when its own flag is on.
            if (session != null && AnrServiceLocator.configurationsProvider.isBgAnrEnabled) {
                val bgAnrLinker = AppModule.sessionLinker()
                bgAnrLinker.markPending(session.id, CrashType.BG_ANR)
            }
            if (session != null && AnrServiceLocator.configurationsProvider.anrV2Configurations.isAnrV2Enabled) {
                val anrLinker = AppModule.sessionLinker()
                anrLinker.markPending(session.id, CrashType.ANR)
            }
        }

        @JvmStatic
        fun isEnabled(): Boolean {
            // Either flag is enough, so the plugin counts as enabled when only ANR-V2 is on.
            return AnrServiceLocator.configurationsProvider.isBgAnrEnabled ||
                AnrServiceLocator.configurationsProvider.anrV2Configurations.isAnrV2Enabled
        }
    }
}
