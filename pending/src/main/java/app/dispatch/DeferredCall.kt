/*
 * Packs a target object, two arguments and an opcode into one Runnable, so that many different
 * deferred actions can be posted to executors, handlers or views as a single type. run() switches
 * on the opcode. Opcodes 13 to 28 forward through private helpers that cast the three fields to a
 * library method's parameter types, and 10 to 12 forward inline. Opcodes 0 to 9 and the default
 * branch hold longer logic: UI tracing, view-hierarchy capture, app-start classification, tooltip
 * display and frame processing. Every branch casts its fields unchecked, so each caller must pair
 * an opcode with fields of the matching types. Opcode 7 posts a new DeferredCall with opcode 8 to
 * finish placing the tooltip arrow in a later main-thread turn.
 */
package app.dispatch

import apm.ApmContextHolder
import apm.ApmServiceLocator

import apmcore.ApmLogger
import apmcore.ScreenCallbackRegistry

import apmsession.ApmSession
import appstart.AppStartTracer
import asynctasks.PendingResult
import asynctasks.ResultSource
import attachmentfiles.AttachmentFiles
import attachmenttypes.AttachmentType
import cachemode.CacheExecMode
import util.callback.Callback
import common.LazyValue
import common.ValuePair
import crashstore.CrashStore
import crashstore.CrashStoreTask
import executors.OrderedExecutor
import inspector.ViewInspectorTask
import listeners.ForwardingListener
import loadingdata.LoadingSnapshot
import loadingmonitor.LoadingMonitor
import loadingstages.LoadingStages
import loadingstart.LoadingStartTask
import mainthread.MainThreadRunner
import mainthreadtask.MainThreadTask
import querylog.QueryBindings
import ratelimit.RateLimitScope
import rounding.Rounding
import screenhelpers.ScreenHelper
import screenlisteners.ScreenListener
import screenloading.ScreenLoadingTracker
import screenmappers.ScreenMapper
import screens.ScreenEvent
import sdklog.SdkLogger
import spans.Span
import startstages.StageTiming
import startstages.StartStage
import startstate.AppStartState
import taskfactory.TaskFactory
import tooltip.ArrowOrientation
import tooltip.ArrowPositionRule
import tooltip.AutoDismissRunnable
import tooltip.TooltipLayoutRunnable
import tooltip.TooltipPlacement
import tooltip.TooltipSwitchMaps
import tooltip.TooltipWindow
import tooltipanim.RevealRunnable
import tracecallbacks.TraceCallback
import uitrace.UiTraceHandler
import uitracesettings.UiTraceSettings
import uitracesettings.UiTraceSettingsImpl
import unnamed.InspectionCallback
import viewhierarchy.ViewHierarchyNode
import viewhierarchyfiles.ViewHierarchyFiles
import viewtree.ViewTreeUtils
import workitems.WorkItemId
import workitems.WorkItemOwner
import workitems.WorkItemState

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture

import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.bravemex.core.BraveMexCore
import com.bravemex.core.s_2
import com.bravemex.core.y_2
import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.FutureTask
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Runs one of several deferred calls; [opcode] selects which one. */
class DeferredCall(
    val target: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val opcode: Int
) : Runnable {
    /**
     * Opcode 13: the target is the AudioSource, firstArg its Executor and secondArg its callback,
     * passed in that order to the static helper.
     */
    private fun dispatchAudioSourceCallback() {
        AudioSource.b(target as AudioSource, firstArg as Executor, secondArg as AudioSource.AudioSourceCallback)
    }

    /**
     * Opcode 14: the callback comes in firstArg and the Executor in secondArg, the reverse of the
     * AudioSource order in opcode 13.
     */
    private fun dispatchAudioStreamCallback() {
        BufferedAudioStream.e(target as BufferedAudioStream, firstArg as AudioStream.AudioStreamCallback, secondArg as Executor)
    }

    /**
     * Opcode 15: all three fields must be non-null, since each cast is to a non-null type and a
     * null field throws before the helper is reached.
     */
    private fun dispatchUtilCallback() {
        val owner = firstArg as WorkItemOwner
        val state = secondArg as WorkItemState
        Util.c(target as WorkItemId, owner, state)
    }

    /**
     * Opcode 16: secondArg is passed before firstArg. firstArg is forwarded uncast and may be any
     * object, including null, while secondArg must be a Runnable.
     */
    private fun dispatchUtilRunnable() {
        Util.a(target as WorkItemOwner, secondArg as Runnable, firstArg)
    }

    /**
     * Opcodes 17, 18 and 19 each forward an event to a media3 EventDispatcher. Only the payload
     * types differ: a Format with its reuse evaluation, a listener with an Exception, and a
     * listener with MediaLoadData.
     */
    private fun dispatchAudioRendererEvent() {
        AudioRendererEventListener.EventDispatcher.h(
            target as AudioRendererEventListener.EventDispatcher,
            firstArg as Format,
            secondArg as DecoderReuseEvaluation
        )
    }

    private fun dispatchDrmSessionEvent() {
        DrmSessionEventListener.EventDispatcher.e(
            target as DrmSessionEventListener.EventDispatcher,
            firstArg as DrmSessionEventListener,
            secondArg as Exception
        )
    }

    private fun dispatchMediaSourceEvent() {
        MediaSourceEventListener.EventDispatcher.e(
            target as MediaSourceEventListener.EventDispatcher,
            firstArg as MediaSourceEventListener,
            secondArg as MediaLoadData
        )
    }

    /**
     * Opcode 20: the bind arguments must arrive as an Array. The transaction variant in opcode 21
     * expects a QueryBindings object instead.
     */
    private fun dispatchInterceptedQuery() {
        val sql = firstArg as String
        val bindArgs = secondArg as Array<Any?>
        QueryInterceptorDatabase.K(target as QueryInterceptorDatabase, sql, bindArgs)
    }

    private fun dispatchInterceptedTransaction() {
        val sql = firstArg as String
        QueryInterceptorDatabase.x(target as QueryInterceptorDatabase, sql, secondArg as QueryBindings)
    }

    /**
     * Opcode 22: the work id comes in firstArg and the WorkerWrapper in secondArg.
     */
    private fun dispatchProcessorWork() {
        val wrapper = secondArg as WorkerWrapper
        Processor.c(target as Processor, firstArg as WorkItemId, wrapper)
    }

    /**
     * Opcode 23: the target is the SettableFuture, with the WorkManagerImpl and the WorkRequest as
     * the two arguments.
     */
    private fun dispatchWorkerUpdate() {
        val workManager = firstArg as WorkManagerImpl
        val request = secondArg as WorkRequest
        WorkerUpdater.b(target as SettableFuture<*>, workManager, request)
    }

    /**
     * Opcode 24: queues a CrashStoreTask for the id, with the value 0, on the given CacheExecMode,
     * then logs a warning whose %s is filled with "Crashes". The store is read from the scope and
     * cast to CrashStore, so a scope holding another store type throws before anything is queued.
     */
    private fun reportCrashRateLimit() {
        val scope = target as RateLimitScope
        val id = firstArg as String
        val cacheExecMode = secondArg as CacheExecMode
        val store = scope.store as CrashStore
        cacheExecMode.execute(CrashStoreTask(store, id, 0))
        SdkLogger.warn("IBG-CR", String.format(
            "You've reached the maximum number of requests in %s. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits",
            *Arrays.copyOf(arrayOf<Any?>("Crashes"), 1)))
    }

    /**
     * Opcode 25 forwards a Firebase Performance session start, with the Context and the
     * PerfSession.
     */
    private fun dispatchSessionStart() {
        SessionManager.a(target as SessionManager, firstArg as Context, secondArg as PerfSession)
    }

    /**
     * Opcodes 26, 27 and 28 each hand one metric type to TransportManager with the application
     * process state: a gauge, a trace and a network request metric respectively.
     */
    private fun dispatchGaugeMetric() {
        TransportManager.f(target as TransportManager, firstArg as GaugeMetric, secondArg as ApplicationProcessState)
    }

    private fun dispatchTraceMetric() {
        TransportManager.c(target as TransportManager, firstArg as TraceMetric, secondArg as ApplicationProcessState)
    }

    private fun dispatchNetworkMetric() {
        TransportManager.d(target as TransportManager, firstArg as NetworkRequestMetric, secondArg as ApplicationProcessState)
    }

    /**
     * Dispatches on the opcode. Any value outside 0 to 28 falls into the frame-processing branch
     * at the end, so an unknown opcode is treated as a frame job rather than rejected.
     */
    override fun run() {
        when (opcode) {
            0 -> {
                val id = firstArg as String
                val task = secondArg as Runnable
                // Opcode 0 launches the Runnable in secondArg under the string id in firstArg.
                JobLauncher.launch(id, task)
            }
            1 -> {
                val cb = secondArg as TraceCallback
                val uploader = target as UiTraceHandler
                val activity = firstArg as Activity
                // s records whether UI tracing applies. It stays true only when the activity is
                // not an UntrackedScreen, the handler has a session that is active, and the
                // handler reports the feature as enabled.
                var s = true
                if (activity !is UntrackedScreen) {
                    val session = uploader.session as ApmSession?
                    if ((session == null || !session.isActive()) || !uploader.isFeatureEnabled()) s = false
                } else {
                    s = false
                }
                if (s) {
                    // startTime is taken before any setup, so the loading tracker and the
                    // MainThreadTask below are both given the same start instant.
                    val startTime = System.currentTimeMillis()
                    val traceScope = ApmServiceLocator.getTraceScope()
                    val key = UiTraceHandler.traceKey(activity)
                    var report: ScreenLoadingTracker? = null
                    // A loading tracker is built only when no trace is stored yet under this
                    // activity's key, a trace scope exists and the handler's settings are enabled.
                    // In every other case report stays null and the main-thread task runs without
                    // a tracker.
                    if ((uploader.traces as HashMap<*, *>)[key] == null && traceScope != null) {
                        val settings = uploader.settings as UiTraceSettings?
                        if (if (settings != null) (settings as UiTraceSettingsImpl).isEnabled() else false) {
                            val uiTraceSettings = ApmServiceLocator.getUiTraceSettings()
                            val loadingConfig = ApmServiceLocator.getLoadingConfig()
                            val snapshot: LoadingSnapshot?
                            if (uiTraceSettings != null && loadingConfig != null) {
                                com.google.gson.internal.f(29)
                                val helper = ScreenHelper(28)
                                ScreenMapper(helper)
                                val values = HashMap<Any?, Any?>()
                                snapshot = LoadingSnapshot()
                                snapshot.settings = uiTraceSettings
                                snapshot.values = values
                            } else {
                                snapshot = null
                            }
                            // Lazily creates the shared loading monitor under the locator's lock.
                            if (ApmServiceLocator.dereference(ApmServiceLocator.loadingMonitorRef) == null) {
                                synchronized(ApmServiceLocator::class.java) {
                                    // The second check inside the lock stops two threads that both
                                    // saw null from each storing a monitor. If the locator has no
                                    // context or no settings, the stored reference is null.
                                    if (ApmServiceLocator.dereference(ApmServiceLocator.loadingMonitorRef) == null) {
                                        val context = ApmServiceLocator.getContext()
                                        val contextHolder = if (context != null) ApmContextHolder(context) else null
                                        val currentSettings = ApmServiceLocator.getUiTraceSettings()
                                        // The monitor is held only through a WeakReference. If
                                        // nothing else keeps it alive it can be collected, the
                                        // dereference below then yields null, no tracker is built,
                                        // and a later call creates a new one.
                                        val ref = if (contextHolder != null && currentSettings != null) WeakReference(LoadingMonitor()) else null
                                        ApmServiceLocator.loadingMonitorRef = ref
                                    }
                                }
                            }
                            val monitor = ApmServiceLocator.dereference(ApmServiceLocator.loadingMonitorRef) as LoadingMonitor?
                            val tracker: ScreenLoadingTracker?
                            if (snapshot != null && monitor != null) {
                                val stages = LoadingStages()
                                val helperExecutor = ApmServiceLocator.getExecutor()
                                val snapshotHelper = ScreenHelper(snapshot, helperExecutor)
                                val trackerExecutor = ApmServiceLocator.getExecutor()
                                val scheduler = MainThreadRunner.getInstance().scheduler
                                val mapper = ScreenMapper(29)
                                tracker = ScreenLoadingTracker(startTime, snapshot, monitor, stages, snapshotHelper, trackerExecutor, scheduler, mapper)
                            } else {
                                tracker = null
                            }
                            if (tracker != null) {
                                // The start task runs on the scope's OrderedExecutor. report is
                                // set only after that task is queued, so the main-thread task
                                // receives a tracker only when its start has been scheduled.
                                val startTask = LoadingStartTask(traceScope, tracker)
                                (traceScope.executor as OrderedExecutor).execute(startTask)
                                report = tracker
                            }
                        }
                    }
                    // The MainThreadTask is wrapped in a FutureTask and handed to the main thread.
                    // get() then blocks this thread until that task has run, and an exception
                    // thrown by the task arrives here as ExecutionException and is logged, not
                    // rethrown.
                    try {
                        val mainThreadTask = MainThreadTask(cb, startTime, report)
                        MainThreadRunner.state
                        val ft = FutureTask(mainThreadTask)
                        MainThreadRunner.runOnMain(ft)
                        ft.get()
                    } catch (failure: ExecutionException) {
                        ApmLogger.logError(0, "UITraceHandler execution exception while submitting MainThreadTask", failure)
                    } catch (interruption: InterruptedException) {
                        ApmLogger.logError(0, "UITraceHandler InterruptedException exception while submitting MainThreadTask", interruption)
                        // Catching InterruptedException clears the thread's interrupt flag, so it
                        // is set again here for code later on this thread to see.
                        Thread.currentThread().interrupt()
                    }
                }
            }
            // Opcode 2 applies the same gate as opcode 1: not an UntrackedScreen, an active
            // session and the feature enabled. It then posts secondArg to the main thread without
            // waiting for it.
            2 -> {
                val uploader = target as UiTraceHandler
                var s = true
                if ((firstArg as Activity) !is UntrackedScreen) {
                    val session = uploader.session as ApmSession?
                    if ((session == null || !session.isActive()) || !uploader.isFeatureEnabled()) s = false
                } else {
                    s = false
                }
                if (s) MainThreadRunner.runOnMain(secondArg as Runnable)
            }
            3 -> {
                val viewInspectorTask = target as ViewHierarchyNode
                val act = firstArg as Activity
                val cb = secondArg as Callback
                var report: Uri? = null

                // The zip is built while holding the ViewHierarchyFiles class lock, so other code
                // locking the same class cannot write or delete these images at the same time.
                synchronized(ViewHierarchyFiles::class.java) {
                    val rootView = viewInspectorTask.view
                    if (rootView != null && rootView.getContext() != null) {
                        SdkLogger.verbose("IBG-BR", "zip viewHierarchy images just started")
                        var zipStream: ZipOutputStream? = null
                        try {
                            // The name ends in the current epoch milliseconds, as in
                            // view_hierarchy_attachment_<millis>.zip, so captures made in
                            // different milliseconds get distinct files.
                            val path = AttachmentFiles.getAttachmentsPath(rootView.getContext()) +
                                File.separator +
                                "view_hierarchy_attachment_" +
                                System.currentTimeMillis() +
                                ".zip"
                            val zipFile = File(path)
                            val fos = FileOutputStream(zipFile)
                            zipStream = ZipOutputStream(fos)
                            // Every node returned for the tree is checked. Each one with a
                            // non-null image path becomes one entry named by its id, so a node
                            // with id "12" is stored as 12.png, and its source image is deleted
                            // once copied.
                            val images = ViewTreeUtils.collectNodes(viewInspectorTask) as ArrayList<ViewHierarchyNode>
                            val imgIter = images.iterator()
                            while (imgIter.hasNext()) {
                                val img = imgIter.next()
                                val imageUri = img.imageUri
                                if (imageUri != null && imageUri.getPath() != null) {
                                    val imgFile = File(imageUri.getPath())
                                    zipStream.putNextEntry(ZipEntry(img.id + ".png"))
                                    ViewHierarchyFiles.writeToZip(imgFile, zipStream)
                                    zipStream.closeEntry()
                                    // A failed delete is not logged and does not stop the loop;
                                    // only a successful delete is reported.
                                    if (imgFile.delete()) {
                                        SdkLogger.verbose("IBG-BR", "file zipped successfully")
                                    }
                                }
                            }
                            SdkLogger.verbose("IBG-BR", "zip viewHierarchy images done successfully")
                            // report is set only after every entry has been written. An
                            // IOException leaves it null, so no attachment is added, but the
                            // directory cleanup and the callback below still run.
                            report = Uri.fromFile(zipFile)
                        } catch (err: IOException) {
                            SdkLogger.errorWithCause("IBG-BR", "zip viewHierarchy images got error: " + err.message, err)
                        } finally {
                            // Closing the ZipOutputStream also closes the FileOutputStream under
                            // it. If the file could not be opened, zipStream is still null and
                            // there is nothing to close.
                            if (zipStream != null) {
                                try { zipStream.close() } catch (ex2: IOException) { ex2.printStackTrace() }
                            }
                        }
                    }
                }

                if (report != null) {
                    SdkLogger.verbose("IBG-BR", "viewHierarchy images zipped successfully, zip file uri: " + report + ", time in MS: " + System.currentTimeMillis())
                }

                // The coordinator is read from the singleton twice. The attachment is added only
                // when a zip Uri exists and the second read is still non-null, tagged as
                // VIEW_HIERARCHY.
                if (com.instabug.bug.i.d().a != null && report != null) {
                    val coord = com.instabug.bug.i.d().a
                    if (coord != null) {
                        coord.addAttachment(report, AttachmentType.VIEW_HIERARCHY, false)
                    }
                }
                // Runs on every path, including a missing root view or context and a failed zip:
                // the images directory for the activity is removed and the callback is invoked.
                AttachmentFiles.deleteDirectory(ViewHierarchyFiles.getImagesDirectory(act))
                cb.invoke()
            }
            4 -> {
                val task = target as ViewInspectorTask
                val item = firstArg as ViewHierarchyNode
                val doneCb = secondArg as InspectionCallback
                // Opcode 4: a cancelled task does nothing at all, not even the callback. A node
                // without a bitmap skips the save but still gets the callback.
                if (!task.isCancelled) {
                    item.bitmap?.let {
                        SdkLogger.verbose("ActivityViewInspectorTask", "Started saving image on disk, viewHierarchyId: " + item.id)
                        item.view?.let { m ->
                            val base = ViewHierarchyFiles.getImagesDirectory(m.getContext()).absolutePath + File.separator
                            val fileName = item.id
                            // The image is written as <images directory>/<id>.png. The saved Uri
                            // is stored on the node, and the zip step in opcode 3 reads that
                            // imageUri to find the file.
                            val path = base + fileName + ".png"
                            val outFile = File(path)
                            try {
                                val bmp = item.bitmap
                                if (bmp != null) {
                                    AttachmentFiles.saveBitmap(bmp, outFile)
                                    val savedUri = Uri.fromFile(outFile)
                                    item.imageUri = savedUri
                                } else {
                                    SdkLogger.error("IBG-BR", "trying to save a null value bitmap")
                                }
                            } catch (io: IOException) {
                                SdkLogger.errorWithCause("IBG-BR", "save viewHierarchy image got error: " + io.message, io)
                            }
                        }
                        // The bitmap is dropped after the save attempt, even when the node had no
                        // view or saving failed, so the node keeps only imageUri from then on.
                        item.bitmap = null
                        SdkLogger.verbose("ActivityViewInspectorTask", "view hierarchy image saved successfully, uri: " + item.imageUri)
                    }
                    doneCb.invoke()
                }
            }
            // Opcode 5 classifies an activity start. While tracking, a cold start is reported only
            // when trackColdStart is set. Otherwise a launch already seen with no activity started
            // counts as hot, and a first launch with no activity started counts as warm. Example:
            // tracking, with isColdStart, wasLaunched and isActivityStarted all false, reports
            // "warm".
            5 -> {
                val tracer = target as AppStartTracer
                val activity = firstArg as Activity
                val event = secondArg as timecapture.TimeCapture

                val name = activity.javaClass.name
                val stats = tracer.state as AppStartState
                if (stats.isTracking) {
                    // Before reporting, the ACTIVITY_START stage's end time is filled from the
                    // captured event, when that stage exists.
                    val startEntry = stats.stages[StartStage.ACTIVITY_START] as StageTiming?
                    startEntry?.let { startEntry.endTime = event.capture() }
                    if (stats.isColdStart) {
                        if (tracer.trackColdStart) tracer.reportStart(name, "cold")
                    } else if (stats.wasLaunched && !stats.isActivityStarted) {
                        tracer.reportStart(name, "hot")
                    } else if (!stats.wasLaunched && !stats.isActivityStarted) {
                        tracer.reportStart(name, "warm")
                    }
                } else if (stats.wasLaunched && !stats.isActivityStarted) {
                    val startEntry = stats.stages[StartStage.ACTIVITY_START] as StageTiming?
                    startEntry?.let { startEntry.endTime = event.capture() }
                    tracer.reportStart(name, "hot")
                }

                // The flags are set after every call. Until other code clears isActivityStarted,
                // later starts match no branch and report nothing.
                stats.isColdStart = false
                stats.wasLaunched = true
                stats.isActivityStarted = true
            }
            // Opcode 6: calls the factory and attaches a ForwardingListener to the PendingResult
            // it returns, on the given executor. If the call or the cast throws, the exception is
            // passed to the source instead.
            6 -> {
                val tx = target as TaskFactory
                val executor = firstArg as Executor
                val completeSource = secondArg as ResultSource
                try {
                    val txService = tx.call() as PendingResult
                    txService.addCompleteListener(executor, ForwardingListener(2, completeSource))
                } catch (ex: Exception) {
                    completeSource.setError(ex)
                }
            }
            7 -> {
                val tip = target as TooltipWindow
                val anchor = firstArg as View
                val cfg = secondArg as TooltipPlacement

                // show is non-null only when canShowOn returns true, so hidden is simply the
                // negation of that result. When it is false, nothing is shown or changed.
                val showable = tip.canShowOn(anchor)
                val show = if (showable) showable else null
                val hidden = show == null

                if (!hidden) {
                    val st = tip.options
                    tip.isShowing = true
                    val dur = st.autoDismissDuration
                    // A duration of -1 means no auto-dismiss. Any other value posts the dismiss
                    // runnable on the lazily created handler, so 3000 runs it 3000 ms after
                    // posting.
                    if (dur != -1L) {
                        val handler = (tip.handler as LazyValue).getValue() as Handler
                        handler.postDelayed((tip.autoDismissRunnable as LazyValue).getValue() as AutoDismissRunnable, dur)
                    }
                    val binder = tip.binding
                    val label = binder.text as VectorTextView
                    val shell: View = binder.card as RadiusLayout
                    tip.initializeText(label, shell)

                    (binder.body as FrameLayout).measure(0, 0)
                    val popup = tip.bodyWindow
                    popup.setWidth(tip.popupWidth())
                    popup.setHeight(tip.popupHeight())

                    (binder.text as VectorTextView).layoutParams = FrameLayout.LayoutParams(-1, -1)
                    val arrowSize = st.arrowSize
                    val iconParams = FrameLayout.LayoutParams(arrowSize, arrowSize)
                    val iconView = binder.arrow
                    iconView.layoutParams = iconParams
                    iconView.alpha = st.arrowAlpha
                    iconView.setPadding(0, 0, 0, 0)
                    val tintColor = st.arrowColor
                    // Integer.MIN_VALUE marks an unset arrow colour; in that case the arrow is
                    // tinted with the background colour.
                    if (tintColor != Integer.MIN_VALUE)
                        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(tintColor))
                    else
                        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(st.backgroundColor))
                    iconView.setOutlineProvider(ViewOutlineProvider.BOUNDS)
                    // Arrow placement is posted to the card and runs as opcode 8 in a later
                    // main-thread turn, not during this setup. The arrow's visibility is also set
                    // there.
                    shell.post(DeferredCall(tip, anchor, iconView, 8))
                    tip.initializeArrow()

                    val contentHolder = tip.overlayWindow
                    val popStyle = st.animationStyle
                    // When no overlay style is set, one of two fixed styles is chosen by mapping
                    // the overlay animation's ordinal through TooltipSwitchMaps.arrowOrientation;
                    // a mapped value of 1 picks the first.
                    if (st.overlayAnimationStyle == Integer.MIN_VALUE) {
                        when (TooltipSwitchMaps.arrowOrientation[st.overlayAnimation.ordinal]) {
                            1 -> { contentHolder.setAnimationStyle(2132082702) }
                            else -> { contentHolder.setAnimationStyle(2132082704) }
                        }
                    } else contentHolder.setAnimationStyle(popStyle)

                    // With no explicit style, the animation ordinal picks a fixed style. Ordinal 3
                    // also hides the content and posts a RevealRunnable with revealDuration to
                    // show it. An ordinal above 4 leaves the popup's style unchanged.
                    if (popStyle == Integer.MIN_VALUE) {
                        when (st.animation.ordinal) {
                            0 -> popup.setAnimationStyle(2132082703)
                            1 -> popup.setAnimationStyle(2132082701)
                            2 -> popup.setAnimationStyle(2132082702)
                            3 -> {
                                val contentView = popup.getContentView()
                                contentView.visibility = View.INVISIBLE
                                val revealDuration = st.revealDuration
                                contentView.post(RevealRunnable(contentView, revealDuration, 0))
                                popup.setAnimationStyle(2132082705)
                            }
                            4 -> popup.setAnimationStyle(2132082706)
                        }
                    } else popup.setAnimationStyle(popStyle)

                    (binder.wrapper as FrameLayout).post(TooltipLayoutRunnable(tip, 0))
                    val anchorPoint = cfg.type.ordinal
                    val progress = st.horizontalDirection
                    val edge = cfg.align
                    val anchorView = cfg.anchor
                    val extraOff = cfg.xOffset

                    // Drop-down offsets for the placement type and alignment.
                    val x = when (anchorPoint) {
                        0 -> {
                            val ax = Rounding.round(anchorView.getMeasuredWidth() * 0.5F)
                            val ay = Rounding.round(anchorView.getMeasuredHeight() * 0.5F)
                            val bx = Rounding.round(tip.popupWidth() * 0.5F)
                            val by = Rounding.round(tip.popupHeight() * 0.5F)
                            when (edge.ordinal) {
                                0 -> ValuePair((-tip.popupWidth() + extraOff) * progress, -(by + ay))
                                1 -> ValuePair((anchorView.getMeasuredWidth() + extraOff) * progress, -(by + ay))
                                2 -> {
                                    val popupHeight = tip.popupHeight()
                                    ValuePair((ax - bx + extraOff) * progress, -(anchorView.getMeasuredHeight() + popupHeight))
                                }
                                3 -> ValuePair((ax - bx + extraOff) * progress, 0)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        // Type 1 uses only the extra x offset, which is not scaled by the
                        // direction, with no vertical shift.
                        1 -> ValuePair(extraOff, 0)
                        2 -> {
                            val ax = Rounding.round(anchorView.getMeasuredWidth() * 0.5F)
                            val ay = Rounding.round(anchorView.getMeasuredHeight() * 0.5F)
                            val bx = Rounding.round(tip.popupWidth() * 0.5F)
                            val by = Rounding.round(tip.popupHeight() * 0.5F)
                            when (edge.ordinal) {
                                0 -> ValuePair((ax - tip.popupWidth() + extraOff) * progress, -by - ay)
                                1 -> ValuePair((ax + extraOff) * progress, -by - ay)
                                2 -> ValuePair((ax - bx + extraOff) * progress, -(tip.popupHeight() + ay))
                                3 -> ValuePair((ax - bx + extraOff) * progress, -ay)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Any placement type or alignment ordinal outside the handled ones has already
                    // thrown NoWhenBranchMatchedException before this call.
                    popup.showAsDropDown(anchor, (x.first as Number).toInt(), (x.second as Number).toInt())
                }
            }
            // Opcode 8: unless the rule is ALIGN_FIXED, the arrow is flipped toward the anchor
            // using the popup's on-screen origin. Example: TOP, with the popup at y=100 and the
            // anchor's bottom at 240, becomes BOTTOM because 100<240.
            8 -> {
                val wrapper = target as TooltipWindow
                val view = firstArg as View
                val imgView: View = secondArg as ImageView
                val st = wrapper.options
                if (st.arrowPositionRule != ArrowPositionRule.ALIGN_FIXED) {
                    val anchorRect = Rect()
                    view.getGlobalVisibleRect(anchorRect)
                    val origin = intArrayOf(0, 0)
                    wrapper.bodyWindow.getContentView().getLocationOnScreen(origin)
                    val pos = st.arrowOrientation
                    // The flip is written back into options, so it carries over to later uses of
                    // the same options object. The horizontal check reads the value after the
                    // vertical one.
                    if (pos == ArrowOrientation.TOP && origin[1] < anchorRect.bottom) st.arrowOrientation = ArrowOrientation.BOTTOM
                    else if (pos == ArrowOrientation.BOTTOM && origin[1] > anchorRect.top) st.arrowOrientation = ArrowOrientation.TOP
                    val sps = st.arrowOrientation
                    if (sps == ArrowOrientation.START && origin[0] < anchorRect.right) st.arrowOrientation = ArrowOrientation.END
                    else if (sps == ArrowOrientation.END && origin[0] > anchorRect.left) st.arrowOrientation = ArrowOrientation.START
                    wrapper.initializeArrow()
                }
                val binder = wrapper.binding
                val arrowView: View = binder.arrow
                var dir = st.arrowOrientation
                // Mirrors START and END for right-to-left layouts.
                if (st.isRtl) when (dir.ordinal) { 2 -> dir = ArrowOrientation.END; 3 -> dir = ArrowOrientation.START }
                // RTL mirroring changed only the local dir, while the flip above changed the
                // stored options.
                val shell: View = binder.card as RadiusLayout
                // Each case rotates the arrow and places it so it overlaps the card's edge by one
                // pixel. Example, case 1: card y=10 and arrowSize=12 give arrow y=10-12+1=-1.
                when (dir.ordinal) {
                    0 -> {
                        arrowView.setRotation(180.0F)
                        arrowView.setX(wrapper.getArrowX(view))
                        arrowView.setY(shell.getY() + shell.getHeight() - 1)
                        ViewCompat.setElevation(arrowView, 0.0F)
                        arrowView.getX()
                        shell.getHeight()
                        arrowView.setForeground(null)
                    }
                    1 -> {
                        arrowView.setRotation(0.0F)
                        arrowView.setX(wrapper.getArrowX(view))
                        arrowView.setY(shell.getY() - st.arrowSize + 1)
                        arrowView.getX()
                        arrowView.setForeground(null)
                    }
                    2 -> {
                        arrowView.setRotation(-90.0F)
                        arrowView.setX(shell.getX() - st.arrowSize + 1)
                        arrowView.setY(wrapper.getArrowY(view))
                        arrowView.getY()
                        arrowView.setForeground(null)
                    }
                    3 -> {
                        arrowView.setRotation(90.0F)
                        arrowView.setX(shell.getX() + shell.getWidth() - 1)
                        arrowView.setY(wrapper.getArrowY(view))
                        shell.getWidth()
                        arrowView.getY()
                        arrowView.setForeground(null)
                    }
                }
                // When posted by opcode 7, secondArg is the same binder.arrow view positioned
                // above, so this shows or hides that arrow.
                imgView.visibility = if (st.isArrowVisible) View.VISIBLE else View.GONE
            }
            // Opcode 9 fetches the screen callback from the registry, creating it under the
            // locator lock when the weak reference is empty or has been cleared. The target field
            // is not used.
            9 -> {
                val page = firstArg as ScreenEvent

                var currentRef = ScreenCallbackRegistry.callbackRef?.get()
                if (currentRef == null) {
                    synchronized(ApmServiceLocator::class.java) {
                        currentRef = ScreenCallbackRegistry.callbackRef?.get()
                        if (currentRef == null) {
                            val created = ScreenCallbackRegistry.createCallback()
                            // The local variable keeps the newly created callback strongly
                            // reachable for this call, even though the registry holds it only
                            // weakly.
                            currentRef = created
                            if (created != null) ScreenCallbackRegistry.callbackRef = WeakReference(created)
                        }
                    }
                }
                // When createCallback returns null, nothing is stored and the two ScreenEvents are
                // dropped. Otherwise they are passed to the listener as one pair.
                val fmCoordinator = currentRef as ScreenListener?
                if (fmCoordinator != null) {
                    fmCoordinator.invoke(ValuePair(page, secondArg as ScreenEvent))
                }
            }
            // Opcode 10 passes secondArg before firstArg, so both must be Runnables, in the order
            // the helper expects.
            10 -> DefaultSurfaceProcessor.l(target as DefaultSurfaceProcessor, secondArg as Runnable, firstArg as Runnable)
            11 -> InternalImageProcessor.b(target as InternalImageProcessor, firstArg as ImageProcessor.Request, secondArg as CallbackToFutureAdapter.Completer<*>)
            // Opcode 12 forwards the node, the edge and a map entry, with the entry taken from
            // secondArg.
            12 -> {
                val entry = secondArg as Map.Entry<*, *>
                val node = target as SurfaceProcessorNode
                val edge = firstArg as SurfaceEdge
                SurfaceProcessorNode.a(node, edge, entry)
            }
            13 -> dispatchAudioSourceCallback()
            14 -> dispatchAudioStreamCallback()
            15 -> dispatchUtilCallback()
            16 -> dispatchUtilRunnable()
            17 -> dispatchAudioRendererEvent()
            18 -> dispatchDrmSessionEvent()
            19 -> dispatchMediaSourceEvent()
            20 -> dispatchInterceptedQuery()
            21 -> dispatchInterceptedTransaction()
            22 -> dispatchProcessorWork()
            23 -> dispatchWorkerUpdate()
            24 -> reportCrashRateLimit()
            25 -> dispatchSessionStart()
            26 -> dispatchGaugeMetric()
            27 -> dispatchTraceMetric()
            28 -> dispatchNetworkMetric()
            else -> {
                // In the default branch, a non-empty list goes straight to the sink. An empty list
                // instead produces a result inside a "processFrame" span, and that span is ended
                // in finally even when producing the result throws.
                val frames = firstArg as ArrayList<*>
                val latch = secondArg as CountDownLatch
                val proc = target as s_2
                try {
                    val empty = frames.isEmpty()
                    val sink = proc.f
                    if (!empty) {
                        sink.g(frames)
                    } else {
                        val tracker = proc.e
                        val span = Span("processFrame")
                        tracker.startSpan(span)
                        try {
                            val result = proc.c()
                            proc.g.b(result)
                            sink.g(result)
                        } catch (frameError: Throwable) {
                            tracker.logError("processFrame error", frameError)
                            y_2.d(frameError)
                        } finally {
                            tracker.endSpan(span)
                        }
                    }
                } catch (error: Throwable) {
                    BraveMexCore.l("Error while processing frame", error)
                    y_2.d(error)
                } finally {
                    // The latch is counted down in finally, so a thread waiting on it is released
                    // even when processing throws.
                    latch.countDown()
                }
            }
        }
    }

    // Takes the runnable second and stores it as secondArg.
    constructor(target: Any?, secondArg: Runnable, firstArg: Any?, opcode: Int) :
        this(target, firstArg, secondArg as Any?, opcode)
}
