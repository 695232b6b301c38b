/*
 * Packs a deferred action into one Runnable whose integer kind picks the work done in run:
 * screenshot decoding and session-replay capture, touched-view step recording, batch task
 * execution, forwarding to audio, work-update and overlay helpers, crash-report follow-up, and
 * consent-driven cache cleanup. Six untyped fields carry each action's inputs, and run casts them
 * back to the types its branch expects, so the constructor that fills a field must agree with the
 * branch that reads it. Kind 0 decodes a bitmap from a file and hands it on as a new kind-1 task
 * through ExecutorProvider, so one screenshot capture takes two runs. The consent branch runs its
 * chosen cleanup synchronously before swapping the controller's orchestrator.
 */
package app.tasks3

import app.actions.NavigateBackAction
import app.anr2.AppManager
import app.batch.BatchResult
import app.cache.CacheExecMode
import app.callback.Task
import app.core.defaults.UserRole
import app.core2.Host
import app.core4.ResultItems
import app.core4.logVerbose
import app.core5.IbgLogger
import app.core5.MessageFormatter
import app.core5.StorageChecker
import app.corecomponent.CoreComponent
import app.corecomponent.CoreTask
import app.corelog.Logger2
import app.executors.ExecutorProvider
import app.garledor.CleanupHeavyFileTask
import app.garledor.GarleDorController
import app.garledor.FileStorageCleanupTask
import app.files.CacheFileLocator
import app.guards.EphemeralGuard
import app.instabug.core.InstabugTaskHolder
import app.logging2.ScreenshotEvent
import app.logging2.SessionInfo
import unnamed.DispatchLambda
import app.provider.factories.ConfigFactory
import app.runnables.CaseRunnable
import app.servicelocator.SessionReplayServiceLocator
import app.norlavo.ScreenshotStore
import app.util2.DiagnosticLogger
import app.util2.configure
import app.viewtracking.OriginView
import app.compose.lambdas.MultiCaseLambda
import permissions.PermissionState
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioTrack
import android.os.Handler
import android.view.View
import android.widget.EditText
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import com.instabug.library.networkv2.RequestResponse
import com.instabug.library.util.TimeUtils
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.overlay.OverlayPresenter
import java.util.concurrent.Future

// Runs one of several deferred actions; [kind] selects which one.
class DispatchTask : Runnable {
    /**
     * Values 0 through 7 each have their own branch in run; any other value, negative ones
     * included, falls to the consent-cleanup branch.
     */
    val kind: Int

    /**
     * The meaning of this field and the four below depends on kind, because each constructor
     * places its arguments differently; run reads them with casts that fail at run time if a task
     * was built for another branch.
     */
    val target: Any?

    val id: Any?

    val extra: Any?

    val listener: Any?

    val data: Any?

    constructor(unit: DeskSheetStatus, token: String?, picture: Bitmap?, host: SessionHolder, context: String?) {
        // Second step of screenshot capture: id holds a token string, extra the decoded bitmap
        // (possibly null), and data a context string that later supplies the screen names.
        this.kind = 1
        this.target = unit
        this.id = token
        this.extra = picture
        this.listener = host
        this.data = context
    }

    constructor(unit: DeskSheetStatus, metrics: String, screen: String?, host: SessionHolder, context: String?) {
        // First step of screenshot capture: id is a file name under the configured directory. When
        // kind 0 runs, its data becomes the follow-up's id and its extra becomes the follow-up's
        // data.
        this.kind = 0
        this.target = unit
        this.id = metrics
        this.data = screen
        this.listener = host
        this.extra = context
    }

    constructor(unit: DeskSheetStatus, frame: Future<TouchedViewFuture>, itemId: OriginView, cls: String, tag: String) {
        // Holds a future for the touched view and the origin view; cls and tag pass unchanged to
        // addVus as the step's second and third arguments.
        this.kind = 2
        this.target = unit
        this.extra = frame
        this.listener = itemId
        this.id = cls
        this.data = tag
    }

    constructor(target: Any?, id: Any?, data: Any?, extra: Any?, listener: Any?, kind: Int) {
        // Lets any kind be built directly; the forwarding kinds 4, 5 and 7 pass the fields on in
        // this parameter order: target, id, data, extra, listener.
        this.kind = kind
        this.target = target
        this.id = id
        this.data = data
        this.extra = extra
        this.listener = listener
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val status = target as DeskSheetStatus
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded; that null still reaches kind 1, which then saves nothing but still
                // clears the pending timestamp.
                val bitmap = BitmapFactory.decodeFile(ConfigFactory.config().directory() + "/" + this.id as String?)
                // The kind-1 task goes back through ExecutorProvider rather than running here, so
                // decoding and capture are separate runs.
                ExecutorProvider.execute(
                    DispatchTask(
                        status,
                        this.data as String?,
                        bitmap,
                        this.listener as SessionHolder,
                        this.extra as String?
                    )
                )
                return
            }

            1 -> {
                val status = target as DeskSheetStatus
                // A nonzero pending timestamp wins; otherwise the session's start time is used,
                // and the current time only when no session exists.
                var system = status.pendingTimestamp
                if (system == 0L) {
                    system = if ((listener as SessionHolder).getSession() != null) {
                        (listener as SessionHolder).getSession()!!.startTime
                    } else {
                        TimeUtils.currentTimeMillis()
                    }
                }

                // SessionInfo serves as a carrier here: appToken gets the context string,
                // freeMemory the timestamp and osVersion the token string, and these feed the
                // ScreenshotEvent below.
                val logProvider = SessionInfo(0)
                logProvider.appToken = this.data as String?
                logProvider.freeMemory = system
                logProvider.osVersion = this.id as String?
                val e = extra as Bitmap?
                val screenshot =
                    if (e == null || logProvider.appToken == null || system == 0L) {
                        // No event is built when the bitmap or the context string is missing or
                        // the timestamp is still zero.
                        null
                    } else {
                        // The file name comes from the timestamp, so 12345 gives sr_12345.jpeg;
                        // two captures with the same timestamp share a name.
                        val imageIdentifier = String.format("sr_%s.jpeg", system)
                        // The short screen name is the context text before its first dot, so
                        // a.b.Main gives a, while the full text becomes the long name.
                        val screenName =
                            (logProvider.appToken as String).split(".").firstOrNull() ?: "NA"
                        val envelope = logProvider.appToken ?: "NA"
                        val orientation =
                            logProvider.osVersion as String? ?: "NA"
                        val timestamp = logProvider.freeMemory
                        val appVersion = ScreenshotEvent()
                        appVersion.screenshotIdentifier = imageIdentifier
                        appVersion.screenName = screenName
                        appVersion.screenLongName = envelope
                        appVersion.orientation = orientation
                        appVersion.timestamp = timestamp
                        appVersion.extra = e
                        appVersion
                    }
                if (screenshot != null) {
                    val store = SessionReplayServiceLocator.screenshotStore.value as ScreenshotStore
                    val runCatching = runCatching {
                        val source = screenshot.extra as Bitmap?
                        val bitmap = if (source == null) {
                            null
                        } else {
                            val width = source.width
                            val height = source.height
                            // A quarter of the size, unless that makes a side shorter than 400 px;
                            // then the shorter side is scaled to 400 px.
                            var scaledWidth = width.toDouble() * 0.25
                            var scaledHeight = 0.25 * height.toDouble()
                            val minSide = 400.0
                            if (scaledWidth < minSide || scaledHeight < minSide) {
                                // Example: 1080 by 1920 quarters to 270 by 480; 270 is under 400,
                                // so ratio is 400/1080 and the result is 400 by about 711. A 2000
                                // by 3000 image just becomes 500 by 750.
                                val ratio = minSide / (if (width > height) height else width)
                                scaledWidth = width.toDouble() * ratio
                                scaledHeight = height.toDouble() * ratio
                            }
                            Bitmap.createScaledBitmap(
                                source,
                                scaledWidth.toInt(),
                                scaledHeight.toInt(),
                                true
                            )
                        }
                        // The scaled copy replaces the full-size bitmap on the event before it is
                        // queued, so the store receives only the reduced image.
                        screenshot.extra = bitmap
                        // Saving is handed to the store's ordered executor under the
                        // SR-ordered-exec name, so this task returns without waiting for the
                        // write.
                        store.orderedExecutor.execute(
                            "SR-ordered-exec",
                            CaseRunnable(18, store, screenshot)
                        )
                    }
                    val exceptionOrNull = runCatching.exceptionOrNull()
                    // A failure while scaling or queuing is logged to both loggers and the
                    // screenshot is dropped; it is not rethrown to the executor.
                    if (exceptionOrNull != null) {
                        val crash =
                            MessageFormatter.format(
                                "Something went wrong while saving session replay screenshot",
                                exceptionOrNull
                            )
                        DiagnosticLogger.log(0, crash, exceptionOrNull)
                        IbgLogger.log("IBG-Core", crash, exceptionOrNull)
                    }
                }
                // Cleared whether or not a screenshot was saved, so the next capture falls back to
                // the session or clock time unless a new timestamp is set first.
                status.pendingTimestamp = 0L
                return
            }

            2 -> {
                val localizedMessage = listener as OriginView
                val targetMap = id as String?
                val details = data as String?
                val eventCtx = target as DeskSheetStatus
                try {
                    val state = eventCtx.status
                    // Status 7 or 8 means no step is recorded; an error while reading the status
                    // is logged and also ends the run.
                    if (state == 7 || state == 8) {
                        return
                    }
                } catch (e: Throwable) {
                    Logger2.log("Something Went Wrong While Adding VUS ", "IBG-Core", e)
                    return
                }

                val frame = extra as Future<*>
                try {
                    // Future.get blocks this thread until the touch lookup completes; a null
                    // result ends the run quietly, and an exception from the future lands in the
                    // catch below.
                    val touchInfo = frame.get() as TouchedViewFuture? ?: return
                    // A cleared origin view throws IllegalArgumentException, which the catch below
                    // turns into a log entry instead of a crash.
                    val originView = localizedMessage.viewReference.get()
                        ?: throw IllegalArgumentException("Origin View is null")
                    // A focusable EditText is skipped, so taps into editable fields are not
                    // recorded as steps; a non-focusable one is still recorded.
                    if ((originView as View) is EditText) {
                        val focusView = localizedMessage.viewReference.get()
                            ?: throw IllegalArgumentException("Origin View is null")
                        if ((focusView as View).isFocusable) {
                            return
                        }
                    }
                    eventCtx.addVus(
                        touchInfo.stepTarget,
                        targetMap,
                        details,
                        touchInfo.stepLabel,
                        touchInfo.stepExtra
                    )
                } catch (e: Throwable) {
                    Logger2.log("Something Went Wrong While Adding VUS ", "IBG-Core", e)
                }
                return
            }

            3 -> {
                val viewer5 = target as Host
                val queue = id as ArrayList<Task<BatchResult>>
                val result5 = data as BatchResult
                val context5 = extra as Activity
                val handler5 = listener as NavigateBackAction
                // A cancelled host skips the whole batch, and the handler is not called at all.
                if (viewer5.cancelled) {
                    return
                }
                val errors5 = ArrayList<Any?>()

                for (task in queue) {
                    // Tasks run one after another on this thread; an Exception from one becomes a
                    // null result, so later tasks still run.
                    val currentTerminal = try {
                        task.execute() as BatchResult?
                    } catch (exception: Exception) {
                        null
                    }

                    // Null results are kept, so the entries added to results stay in step with the
                    // queue: the third task's outcome is the third entry added.
                    result5.results.add(currentTerminal)

                    // Items are collected only while storage is not low; when it is low, results
                    // are still stored but the list handed on can stay short or empty.
                    if (!StorageChecker.isLow(context5)) {
                        errors5.addAll(
                            ResultItems.collect(
                                currentTerminal
                            )
                        )
                    }
                }
                // The handler gets the gathered list even when it is empty.
                handler5.invoke(errors5)
                return
            }

            4 -> {
                // Kinds 4, 5 and 7 only forward the five fields, in constructor order, to a static
                // helper and add no logic of their own.
                DefaultAudioSink.a(
                    target as AudioTrack,
                    id as AudioSink.Listener,
                    data as Handler,
                    extra as AudioSink.AudioTrackConfig,
                    listener as ConditionVariable
                )
                return
            }

            5 -> {
                WorkerUpdater.a(
                    target as WorkManagerImpl,
                    this.id as String,
                    this.data as OperationImpl,
                    this.extra as Function0,
                    this.listener as WorkRequest
                )
                return
            }

            6 -> {
                val super3 = target as InstabugTaskHolder
                val id = this.id as String
                val cacheExecMode = extra as CacheExecMode

                val request = super3.primary as CoreComponent
                // The CoreTask is run through the given cache mode before the crash counters are
                // touched.
                cacheExecMode.execute(CoreTask(request, id, 0))

                val controller = super3.quaternary as AppManager
                // On this success path the crash count is reset to zero and, after logging, the
                // last crash time is set to now.
                controller.clearCrashCount(0L)

                // The response may be null; the log then prints null for the code, and the
                // callback, when one was given, receives null too.
                logVerbose("reporting EarlyCrash request Succeeded, Response code: " + (data as RequestResponse?)?.responseCode)
                controller.setLastCrashTime(TimeUtils.currentTimeMillis())

                (listener as DispatchLambda?)?.invoke(data as RequestResponse?)
                return
            }

            7 -> {
                OverlayPresenter.a(
                    target as OverlayPresenter,
                    id as String,
                    data as List<Nothing>?,
                    extra as Intercom.Visibility,
                    listener as Activity
                )
                return
            }

            else -> {
                // Picks one cleanup runnable from the (previous, new) consent pair, runs it, then
                // installs the new locator on the controller.
                val mInstance = target as GarleDorController

                val previousOrchestrator = data as CacheFileLocator

                val newConsent = extra as PermissionState
                val newOrchestrator = listener as CacheFileLocator
                val dependencies = mInstance.request

                val previousConsent = id as PermissionState?
                val consentChange = Pair(
                    previousConsent,
                    newConsent
                )
                val dt: Runnable
                val fromNullToPending = (consentChange == Pair(null, PermissionState.PENDING))
                val state = Pair(null, PermissionState.GRANTED)
                // A first consent of any value, or pending turning to not granted, cleans the
                // previous locator's temp directory; null to GRANTED, for example, cleans
                // previous.tempDirectory.
                val value =
                    (if (fromNullToPending) true else consentChange == state) || (consentChange == Pair(
                        null,
                        PermissionState.NOT_GRANTED
                    )) || (consentChange == Pair(PermissionState.PENDING, PermissionState.NOT_GRANTED))
                val unitFileLocator = dependencies.fileStore
                val defaults = dependencies.defaults
                if (value) {
                    dt = FileStorageCleanupTask(
                        previousOrchestrator.tempDirectory,
                        unitFileLocator,
                        defaults
                    )
                } else {
                    // Leaving granted or not granted for pending cleans the new locator's temp
                    // directory instead.
                    if (consentChange == Pair(
                            PermissionState.GRANTED,
                            PermissionState.PENDING
                        ) || consentChange == Pair(
                            PermissionState.NOT_GRANTED,
                            PermissionState.PENDING
                        )
                    ) {
                        dt = FileStorageCleanupTask(
                            newOrchestrator.tempDirectory,
                            unitFileLocator,
                            defaults
                        )
                    } else if (consentChange == Pair(
                            PermissionState.PENDING,
                            PermissionState.GRANTED
                        )
                    ) {
                        // Pending to granted is the only pair that gets both directories, through
                        // CleanupHeavyFileTask.
                        dt =
                            CleanupHeavyFileTask(
                                previousOrchestrator.tempDirectory,
                                newOrchestrator.tempDirectory,
                                unitFileLocator, defaults
                            )
                    } else {
                        // Unchanged states and granted to not granted skip the inner checks and
                        // only run EphemeralGuard(18).
                        if (!(consentChange == Pair(
                                PermissionState.PENDING,
                                PermissionState.PENDING
                            )
                                    ) && !(consentChange == Pair(
                                PermissionState.GRANTED,
                                PermissionState.GRANTED
                            )
                                    ) && !(consentChange == Pair(
                                PermissionState.GRANTED,
                                PermissionState.NOT_GRANTED
                            )
                                    ) && !(consentChange == Pair(
                                PermissionState.NOT_GRANTED,
                                PermissionState.NOT_GRANTED
                            )
                                    )
                        ) {
                            if (consentChange == Pair(
                                    PermissionState.NOT_GRANTED,
                                    PermissionState.GRANTED
                                )
                            ) {
                                // Not granted to granted also runs just EphemeralGuard(18),
                                // without a report.
                                dt = EphemeralGuard(18)
                            } else {
                                // Unexpected consent change: report it and do nothing else.
                                configure(
                                    dependencies.defaults,
                                    4, listOf(
                                        UserRole.MAINTAINER,
                                        UserRole.TELEMETRY
                                    ),
                                    MultiCaseLambda(
                                        5, previousConsent,
                                        newConsent
                                    ), null, 56
                                )
                                dt = EphemeralGuard(18)
                            }
                        } else {
                            dt = EphemeralGuard(18)
                        }
                    }
                }
                // The chosen runnable runs synchronously on this thread; if it throws, the
                // orchestrator below is not replaced.
                dt.run()
                mInstance.orchestrator = newOrchestrator
                return
            }
        }
    }
}
