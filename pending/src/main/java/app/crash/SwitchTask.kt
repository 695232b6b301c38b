package app.crash

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.widget.EditText
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.video.CompositingVideoSinkProvider
import androidx.paging.LivePagedList
import androidx.room.InvalidationTracker
import androidx.work.CoroutineWorker
import apm.traces.ApmTraceWorker
import app.core4.DeviceType
import app.core4.logThrowable
import app.core5.DeviceInfo2
import app.core5.FileUtils
import app.core5.IbgLogger
import app.core5.MessageFormatter
import app.crashsync.CrashFetcher
import app.data.room.EventMapper
import app.dispatch.CrashReportTask
import app.dispatch.DeferredCall
import app.exec.ExecMode
import app.feedback.ThanksHostActivity
import app.core.defaults.UserRole
import app.platform.MainHandlerHolder
import app.platform.WindowHolder
import app.prefs.PrefsEditorHolder
import app.screenevents.ScreenEventObject
import app.screenevents.TouchedViewFuture
import app.session.SessionEvent
import app.session.handler.SessionEventHandler
import app.survey.SurveyDeviceInfo
import app.sync2.RoomBookingChecker
import app.sync2.ScreenCaptureBatch
import app.tasks.DelayedTask
import dispatch.SurfaceHandle
import app.ui.composables.DispatchingAction
import app.util2.DiagnosticLogger
import app.util2.report
import app.window.RatingDetector
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.instabug.bug.BugReporting
import com.instabug.survey.d
import com.bravemex.core.BraveMexCore
import com.bravemex.core.s_2
import com.bravemex.core.y_2
import java.io.ByteArrayOutputStream
import java.util.Arrays
import java.util.concurrent.CountDownLatch

/** Runs one of several small tasks on [target], chosen by [taskId]. */
class SwitchTask(val target: Any, val taskId: Int) : Runnable {

    override fun run() {
        // Each id expects a matching target type; a mismatched target throws ClassCastException.
        // Any id not listed falls to the last branch.
        when (taskId) {
            0 -> {
                val t = target as CrashReportTask
                val crashFile = t.crashFile
                val fs = t.config
                // Unreadable crash files are ignored, and nothing is cleaned up for them.
                if (FileUtils.canRead(crashFile, fs)) {
                    try {
                        t.lazyHolder = t.provider()
                        // Returning here still runs the finally block, so cleanup always follows
                        // once reading has started.
                        val files = FileUtils.listSafely(crashFile, fs) ?: return
                        for (child in files) {
                            // Children with no name, or with names not listed below, are skipped.
                            val name = child.name ?: continue
                            val content = t.store
                            when (name) {
                                "crash_log" -> {
                                    val raw = FileUtils.readText(child, fs)
                                    t.crashLog = raw?.let { t.parser.parse(it) }
                                }
                                "user_information" -> {
                                    val raw = t.readSafe(child, content)
                                    t.userInfo = raw?.let { t.idHolder.load(it) }
                                }
                                "network_information" -> {
                                    val raw = t.readSafe(child, content)
                                    t.networkInfo = raw?.let { t.repository.parse(it) }
                                }
                            }
                        }
                    } catch (e: SecurityException) {
                        report(
                            t.config,
                            5,
                            setOf(UserRole.MAINTAINER, UserRole.TELEMETRY),
                            AppConstants.defaults,
                            e,
                        )
                    } finally {
                        t.cleanup()
                    }
                }
            }

            1 -> (target as PrefsEditorHolder).editor.commit()

            2 -> {
                val activity = target as ThanksHostActivity
                val frag = activity.supportFragmentManager.findFragmentByTag("THANKS_FRAGMENT")
                if (frag != null) {
                    // The no-argument Handler binds to the calling thread's looper, so this thread
                    // must have one. The delayed task runs 3000 ms later, and only if the fragment
                    // was found.
                    Handler().postDelayed(DelayedTask(13, activity, false, frag), 3000L)
                }
            }

            3 -> {
                val event = target as SessionEvent
                val handler = SessionEventHandler
                val label = "Something went wrong while handling $event"
                // A failure while handling the event is caught and logged to both loggers, so it
                // does not escape run().
                runCatching {
                    IbgLogger.log("IBG-Core", "session $event event happen at ${event.timestamp}")
                    handler.handle(event)
                }.exceptionOrNull()?.let {
                    val message = MessageFormatter.format(label, it)
                    DiagnosticLogger.log(0, message, it)
                    IbgLogger.logError("IBG-Core", message, it)
                }
            }

            4 -> (target as RatingDetector).pendingTask = null

            5 -> (target as DispatchingAction).invoke()

            6 -> (target as EnvoyActivity).restartActivity()

            7 -> {
                val event = target as ScreenEventObject
                val lifecycle = TouchedViewFuture.settings.value
                // When disabled, the event is dropped rather than stored.
                if (lifecycle.isEnabled()) {
                    val observer = TouchedViewFuture.eventStore.value
                    observer.add(event)
                    TouchedViewFuture.uploader.value.schedule()
                }
            }

            8 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            9 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            10 -> DeferrableSurfaces.d(target as SurfaceHandle)
            11 -> ProcessCameraProvider.d(target as ProcessCameraProvider)
            12 -> SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            13 -> RippleHostView.a(target as RippleHostView)
            14 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            15 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            16 -> Carousel.a(target as Carousel)
            17 -> DefaultAnalyticsCollector.Q(target as DefaultAnalyticsCollector)
            18 -> CompositingVideoSinkProvider.a(target as CompositingVideoSinkProvider)
            19 -> LivePagedList.a(target as LivePagedList)
            20 -> InvalidationTracker.a(target as InvalidationTracker)
            21 -> CoroutineWorker.a(target as CoroutineWorker)

            22 -> {
                val worker = target as ApmTraceWorker
                val modeLazy = ExecMode.defaultMode
                val execMode = modeLazy.value
                val store = worker.store
                // Takes at most one pending payload per run; null means there is nothing to do.
                val payload = execMode.execute { store.nextPendingPayload() }
                if (payload != null) {
                    val name = payload.first
                    val json = payload.second
                    // A null task is skipped. A non-null result that is not a Runnable would throw
                    // here.
                    val job = worker.taskFactory.createTask(name, json, modeLazy.value, null) as Runnable?
                    job?.run()
                }
            }

            23 -> {
                val fetcher = target as CrashFetcher
                val result = runCatching {
                    val store = fetcher.owner
                    val execMode = ExecMode.current()
                    // Ids are read through the execution mode, then fetched one by one on this
                    // thread. The first failure stops the remaining fetches and is passed to
                    // logThrowable.
                    for (fileName in execMode.execute { store.pendingIds() }) {
                        fetcher.fetchCrash(fileName)
                    }
                }
                logThrowable("Something went wrong while retrieving crashes", true, result)
            }

            24 -> CarouselLayoutManager.a(target as CarouselLayoutManager)
            25 -> DateSelector.e(target as EditText)
            26 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()

            27 -> BugReporting.g(target as IntArray)

            28 -> {
                val surveyInfo = target as d
                // If the context reference has been cleared, nothing is updated.
                val ctx = surveyInfo.a.get() as Context? ?: return
                val version = DeviceType.get(ctx).versionName
                val deviceId = DeviceInfo2.deviceId(ctx)
                surveyInfo.c = SurveyDeviceInfo(surveyInfo, version, deviceId, 23)
                d.i()
            }

            else -> {
                val engine = target as s_2
                val service = engine
                try {
                    // Cleared while holding the same lock object that guards this field.
                    synchronized(service.i) { service.n = null }
                    val latch = CountDownLatch(1)
                    val buffer = ArrayList<Bitmap>()
                    val startTime = System.currentTimeMillis()
                    val capture = DeferredCall(service, buffer, latch, 29)
                    val handlerRef = MainHandlerHolder.ref
                    // The main-thread handler is created at most once here and then reused through
                    // the shared reference.
                    var handler = handlerRef.get() as Handler?
                    if (handler == null) {
                        handler = Handler(Looper.getMainLooper())
                        handlerRef.set(handler)
                    }
                    // Posted at the front of the queue so the capture runs ahead of any
                    // main-thread work already pending.
                    handler.postAtFrontOfQueue(capture)
                    try {
                        // Blocks until the latch handed to the posted capture is released. If this
                        // ran on the main thread, the capture could not run while this waits.
                        latch.await()
                        val snapshotStart = System.currentTimeMillis()
                        val screenViews = service.f.d()
                        if (!screenViews.isEmpty()) {
                            val encodeStart = System.currentTimeMillis()
                            val rule = RoomBookingChecker.newBuilder()
                            var position = 0
                            for (entry in screenViews.entries) {
                                val bitmap = entry.value as Bitmap
                                if (bitmap.isRecycled) continue
                                val stream = ByteArrayOutputStream()
                                bitmap.compress(Bitmap.CompressFormat.WEBP, 50, stream)
                                // The bitmap is recycled right after encoding, even when its bytes
                                // are then skipped or the loop stops.
                                bitmap.recycle()
                                val pixels = stream.toByteArray()
                                // Skip single images over 15000 bytes; stop once the batch passes 150000 bytes.
                                position += pixels.size
                                if (pixels.size > 15000) {
                                    position -= pixels.size
                                    continue
                                }
                                if (position > 150000) break
                                val key = entry.key as Int
                                val frame = EventMapper.newBuilder()
                                val length = pixels.size
                                com.bravemex.protobuf.j.f(0, length, pixels.size)
                                // Both branches produce a separate array of exactly length bytes.
                                val copy = when (com.bravemex.protobuf.j.u.a) {
                                    0 -> Arrays.copyOfRange(pixels, 0, length)
                                    else -> {
                                        val target = ByteArray(length)
                                        System.arraycopy(pixels, 0, target, 0, length)
                                        target
                                    }
                                }
                                val data = com.bravemex.protobuf.i(copy)
                                frame.c()
                                EventMapper.setData(frame.t as EventMapper, data)
                                val carousel = frame.a() as EventMapper
                                rule.c()
                                RoomBookingChecker.mutableImagesMap(rule.t as RoomBookingChecker)
                                    .put(key, carousel)
                            }
                            // Frees bitmaps the encoding loop never reached after its break. Ones
                            // already recycled are left alone.
                            for (bitmap in screenViews.values as Collection<Bitmap>) {
                                if (!bitmap.isRecycled) bitmap.recycle()
                            }
                            val processEndTime = System.currentTimeMillis()
                            val logger = service.b
                            val wrapper = ScreenCaptureBatch.newBuilder()
                            wrapper.c()
                            ScreenCaptureBatch.setImages(wrapper.t as ScreenCaptureBatch, rule.a() as RoomBookingChecker)
                            wrapper.c()
                            ScreenCaptureBatch.setEncodeDuration(
                                wrapper.t as ScreenCaptureBatch,
                                processEndTime - encodeStart
                            )
                            logger.a(9, wrapper)
                        }
                        val display = DisplayMetrics()
                        WindowHolder.windowManager.defaultDisplay.getRealMetrics(display)
                        val graphics = service.f.m
                        // Time from the start of this run until the latch was released, including
                        // the wait for the main thread.
                        val captureMs = snapshotStart - startTime
                        val metadata = graphics.p(display.widthPixels, display.heightPixels, captureMs)
                        // Pending keys are flushed only when there is metadata to send.
                        if (metadata.size() != 0) {
                            val flushStart = System.currentTimeMillis()
                            val pendingActions = service.f.m
                            // Swaps in a fresh list, so keys added from now on are kept for a
                            // later run. The taken keys are passed on only once.
                            val matchedKeys = pendingActions.n
                            pendingActions.n = ArrayList()
                            if (!matchedKeys.isEmpty()) {
                                service.o.j(matchedKeys, flushStart)
                            }
                            service.b.g(12, metadata, null, false, flushStart)
                        }
                        service.b.h(captureMs)
                    } catch (e: InterruptedException) {
                        // Interruptions during shutdown are not logged.
                        if (!service.a.isShutdown) {
                            service.e.c("Interrupted while processing frame.")
                            BraveMexCore.l("Interrupted while processing frame.", e)
                            y_2.d(e)
                        }
                    }
                    // Reached after a normal pass or an interruption, but not after any other
                    // error.
                    service.b()
                } catch (e: Throwable) {
                    // Any other failure is reported and sent as "errorScanningView", unless the
                    // service is already shut down.
                    if (!service.a.isShutdown) {
                        service.d.d("Error scanning views, shutting down BraveMex", e)
                        y_2.d(e)
                        service.c.r("errorScanningView", true, true)
                    }
                }
            }
        }
    }
}
