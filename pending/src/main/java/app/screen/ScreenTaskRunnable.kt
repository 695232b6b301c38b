/*
 * Runnable that runs one of several deferred tasks, chosen by `type`, with `receiver` and
 * `argument` cast to the types that task expects and `time` passed as its timestamp. Type 0 takes
 * an activity's automatic UI trace handler out of the uploader's map and posts a type 1 runnable
 * to that handler's executor with the same time. Type 1 ends the handler's trace: it unregisters
 * the handler, fills in the trace model, saves the model through the database executor when it
 * holds data, and then resets hang tracking, the span profiler and device-state work. Type 2
 * tracks how long the IME is visible. Type 3 and every other value hand their arguments to library
 * helpers.
 */
package app.screen

import android.app.Activity
import android.hardware.display.DisplayManager
import android.view.WindowInsets
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.video.VideoRendererEventListener
import apm.aggregation.TraceAggregator
import apm.hangs.TimeWindow
import apm.logging.Logger
import apm.uitrace.AutomaticUiTraceHandler
import app.device.ProcessTask
import app.dispatch.TaskRunnable
import app.executor2.KeyedExecutorService
import app.telemetry.TelemetryUploader
import app.window.WindowInsetsObserver
import com.bravemex.core.x_2
import core.logging.ErrorLogger
import dispatch.SurfaceHandle
import java.util.concurrent.TimeUnit
import spans.TraceSummary

/**
 * For types 0 and 1, `time` is the trace end as a nanosecond timestamp, because type 1 subtracts a
 * start time in nanoseconds from it.
 */
class ScreenTaskRunnable(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val time: Long,
    @JvmField val type: Int
) : Runnable {

    // `type` selects which task this runnable performs on `receiver` and `argument`.
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val telemetryUploader = receiver as TelemetryUploader
                val activity = argument as Activity?
                val activityName = TelemetryUploader.getActivityName(activity)
                val map = telemetryUploader.client as HashMap<String?, AutomaticUiTraceHandler?>
                val handler = map[activityName]
                // The entry is removed even when the activity is null, so a later lookup for the
                // same name finds no handler.
                map.remove(activityName)
                if (handler != null && activity != null) {
                    // The end work runs as type 1 on the handler's own executor and keeps the
                    // original `time`, not the time it actually runs.
                    handler.executor.execute(ScreenTaskRunnable(handler, activity, time, 1))
                }
            }
            1 -> {
                val handler = receiver as AutomaticUiTraceHandler
                val activity = argument as Activity?
                if (activity != null) {
                    handler.lifecycleRegistry.unregister(handler)
                }
                if (activity != null) {
                    handler.screenRegistry.unregister(handler)
                }
                val uiTraceModel = handler.uiTraceModel
                val logger = handler.logger
                val hangTracker = handler.hangTracker
                if (uiTraceModel == null) {
                    Logger.logError("uiTraceModel is null, can't insert to DB")
                } else {
                    val display = (activity!!.getSystemService("display") as DisplayManager).getDisplay(0)
                    // Falls back to 60 when display 0 is unavailable; the rate is truncated, so
                    // 59.94 becomes 59.
                    uiTraceModel.refreshRate = if (display != null) display.refreshRate.toInt() else 60
                    // Example: a start of 1_000_000_000 ns and a time of 3_500_000_000 ns give
                    // 2_500_000 microseconds.
                    uiTraceModel.durationInMicros = TimeUnit.NANOSECONDS.toMicros(time - uiTraceModel.startTimeInNs)
                    val screenName = uiTraceModel.screenName
                    // `className` is set only when a screen name exists and differs from the
                    // activity's simple class name.
                    if (screenName != null && screenName != activity.javaClass.simpleName) {
                        uiTraceModel.className = activity.javaClass.simpleName
                    }
                    try {
                        val cls: Class<*> = activity.javaClass
                        // A class with no package leaves `packageName` null.
                        uiTraceModel.packageName = if (cls.getPackage() != null) cls.getPackage().name else null
                    } catch (e: Exception) {
                        ErrorLogger.logError("" + e.message, "IBG-APM", e)
                        uiTraceModel.packageName = null
                    }
                    uiTraceModel.isActive = false
                    if (hangTracker != null) {
                        val timeWindow = hangTracker.timeWindow
                        if (timeWindow != null) {
                            uiTraceModel.windowStart = timeWindow.start
                            uiTraceModel.windowEnd = timeWindow.end
                        } else {
                            // -1 marks a missing hang window, and the save check below treats a -1
                            // at either end as no window; with no hang tracker the window fields
                            // keep their earlier values.
                            uiTraceModel.windowStart = -1L
                            uiTraceModel.windowEnd = -1L
                        }
                    }
                    val spanProfiler = handler.spanProfiler
                    if (spanProfiler != null) {
                        val aggregated = (spanProfiler.aggregator as TraceAggregator).aggregate(spanProfiler.windows as Array<TimeWindow>)
                        var traceSummary: TraceSummary? = aggregated
                        // The summary is kept only when it is complete and every key has a positive duration.
                        val durations = aggregated?.durations
                        if (aggregated == null || aggregated.totalSpans <= 0L || aggregated.totalDuration <= 0L || durations == null) {
                            traceSummary = null
                        } else {
                            for (key in aggregated.keys) {
                                val duration = durations[key] as Long?
                                if (duration == null || duration <= 0L) {
                                    traceSummary = null
                                    break
                                }
                            }
                        }
                        uiTraceModel.traceSummary = traceSummary
                    }
                    // The model is saved and logged only when it has a summary, a complete hang
                    // window, or at least one span; otherwise nothing is written.
                    if (uiTraceModel.traceSummary != null || (uiTraceModel.windowEnd != -1L && uiTraceModel.windowStart != -1L) || !uiTraceModel.spans.isNullOrEmpty()) {
                        handler.databaseExecutor.execute(TaskRunnable(6, handler, uiTraceModel))
                        logger.log("Ended Auto UI Trace for screen with name \"" + activity.javaClass.simpleName + "\".\nTotal duration: " + TimeUnit.MICROSECONDS.toSeconds(uiTraceModel.durationInMicros) + " seconds\nTotal hang duration: " + TimeUnit.MICROSECONDS.toMillis(uiTraceModel.windowEnd + uiTraceModel.windowStart) + " ms")
                        handler.uiTraceModel = uiTraceModel
                    }
                }
                // Hang tracking stops and its window is cleared whether or not the model was
                // saved. Removing the frame callback stops the choreographer from calling it.
                if (hangTracker != null) {
                    if (hangTracker.isTracking) {
                        hangTracker.isTracking = false
                        val frameCallback = hangTracker.frameCallback
                        frameCallback.choreographer.removeFrameCallback(frameCallback)
                    }
                    hangTracker.timeWindow = null
                }
                // With the profiler cleared, a later type 1 run on this handler skips the summary
                // step.
                handler.spanProfiler = null
                val deviceStateProvider = handler.deviceStateProvider
                if (deviceStateProvider != null) {
                    val deviceStateRepository = handler.deviceStateRepository
                    if (deviceStateRepository != null) {
                        // Device-state work runs only when both the provider and the repository
                        // exist: one task goes to the repository's executor, then a ProcessTask
                        // goes to the provider's keyed executor.
                        val executorTask = x_2(deviceStateRepository, 16)
                        deviceStateRepository.executor.execute(executorTask)
                        val processTask = ProcessTask(deviceStateRepository, deviceStateProvider)
                        (deviceStateProvider.executor as KeyedExecutorService).execute(processTask)
                    }
                }
            }
            2 -> {
                val windowInsets = receiver as WindowInsets
                val windowInsetsObserver = argument as WindowInsetsObserver
                val isVisible = windowInsets.isVisible(WindowInsets.Type.ime())
                val wasVisible = windowInsetsObserver.isImeVisible
                // The state changes only when visibility flips. A hide after a show adds `time -
                // startTime` to the total, so a start of 100 and a time of 350 add 250. A null or
                // non-positive start adds nothing.
                if (isVisible != wasVisible) {
                    windowInsetsObserver.isImeVisible = !wasVisible
                    val duration = windowInsetsObserver.duration
                    if (wasVisible) {
                        val startTime = duration.startTime as Long?
                        if (startTime != null && startTime > 0L) {
                            val elapsed = time - startTime
                            duration.total += elapsed
                            duration.startTime = null
                        }
                    } else {
                        // A show records only the start; the duration is added when the matching
                        // hide arrives.
                        duration.startTime = time
                    }
                }
            }
            3 -> {
                // Type 3 passes the surface handle, the completer and the time to
                // `DeferrableSurfaces.c`.
                DeferrableSurfaces.c(receiver as SurfaceHandle, argument as CallbackToFutureAdapter.Completer<*>, time)
            }
            else -> {
                // Any other type is forwarded to the video renderer event dispatcher with the same
                // arguments.
                VideoRendererEventListener.EventDispatcher.j(receiver as VideoRendererEventListener.EventDispatcher, argument, time)
            }
        }
    }
}
