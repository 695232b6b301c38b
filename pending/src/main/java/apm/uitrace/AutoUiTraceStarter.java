/*
 * Starts one automatic screen trace on behalf of AutomaticUiTraceHandler when run. With an
 * activity present, it first subscribes the handler to battery and power-save broadcasts. It then
 * snapshots battery level, power-save state and orientation into a new ScreenTraceModel that
 * becomes the handler's traceData, which those broadcasts later update. Next it queues a task on
 * the handler's ui-trace executor with the current session id. Finally it starts frame-drop
 * monitoring when preferences and settings allow it, and logs the start.
 */
package apm.uitrace;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.util.concurrent.TimeUnit;

import app.config2.Change;
import app.core5.DeviceInfo2;
import app.dispatch.TaskRunnable;
import app.tracing.ChoreographerFrameCallback;
import batching.DefaultBatchQueue;
import config.AppSession;
import frames.FrameCallbackTracker;
import logging.TraceRepository;
import spans.ScreenTraceModel;
import spans.SessionEntity;
import prefs.PrefsStore;
import receivers.StateReceiver;
import sessions.SessionProvider;
import timing.TimeWindow;

public final class AutoUiTraceStarter implements Runnable {

    public final Activity activity;
    public final AutomaticUiTraceHandler handler;
    public final long startTimestamp;
    public final String screenName;
    public final long durationMillis;
    public final String traceTitle;

    /**
     * Arguments map in order to screenName, traceTitle, durationMillis and startTimestamp, and
     * none is validated; a null activity makes run skip the receiver and device-state steps.
     */
    public AutoUiTraceStarter(AutomaticUiTraceHandler automaticUiTraceHandler, Activity activity, String str, String str2, long j, long j2) {
        this.handler = automaticUiTraceHandler;
        this.activity = activity;
        this.screenName = str;
        this.traceTitle = str2;
        this.durationMillis = j;
        this.startTimestamp = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AutomaticUiTraceHandler automaticUiTraceHandler = this.handler;
        Activity activity = this.activity;
        if (activity != null) {
            StateReceiver batteryReceiver = automaticUiTraceHandler.batteryReceiver;
            synchronized (batteryReceiver) {
                try {
                    String message;
                    // The system registration happens only for the first listener; later starts
                    // just add the handler, so one receiver serves every subscriber. Any exception
                    // is logged and swallowed, so the trace still starts without battery updates.
                    if (batteryReceiver.listeners.size() > 0) {
                        message = "BatteryLevelChangeBroadcast is already registered. Skipping re-registering";
                    } else {
                        batteryReceiver.context.registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        message = "batteryLevelReceiver registered on ".concat(AutomaticUiTraceHandler.class.getSimpleName());
                    }
                    TraceRepository.log(message);
                    batteryReceiver.listeners.add(automaticUiTraceHandler);
                } catch (Exception e) {
                    TraceRepository.log("Error: " + e.getMessage() + "While registering battery level receiver");
                }
            }
        }
        if (activity != null) {
            StateReceiver powerSaveReceiver = automaticUiTraceHandler.powerSaveReceiver;
            synchronized (powerSaveReceiver) {
                try {
                    String message;
                    // Same first-listener rule as the battery receiver; a failure here only loses
                    // power-save updates.
                    if (powerSaveReceiver.listeners.size() > 0) {
                        message = "PowerSaveModeBroadcast is already registered. Skipping re-registering";
                    } else {
                        powerSaveReceiver.context.registerReceiver(powerSaveReceiver, new IntentFilter("android.os.action.POWER_SAVE_MODE_CHANGED"));
                        message = "PowerSaveModeReceiver registered on ".concat(AutomaticUiTraceHandler.class.getSimpleName());
                    }
                    TraceRepository.log(message);
                    powerSaveReceiver.listeners.add(automaticUiTraceHandler);
                } catch (Exception e) {
                    TraceRepository.log("Error: " + e.getMessage() + "While registering power saver mode receiver");
                }
            }
        }
        ScreenTraceModel traceModel = new ScreenTraceModel();
        if (activity != null) {
            DefaultBatchQueue eventBuffer = automaticUiTraceHandler.eventBuffer;
            traceModel.batteryLevel = DeviceInfo2.getBatteryLevel(activity);
            PowerManager powerManager = (PowerManager) activity.getSystemService("power");
            // A missing PowerManager counts as power-save off rather than failing.
            traceModel.powerSaveMode = powerManager != null && powerManager.isPowerSaveMode();
            // Configuration orientation 2 is ORIENTATION_LANDSCAPE; every other value, including
            // undefined, is recorded as portrait.
            traceModel.orientation = activity.getResources().getConfiguration().orientation == 2 ? "landscape" : "portrait";
        }
        traceModel.screenName = this.screenName;
        traceModel.traceTitle = this.traceTitle;
        // Example: a durationMillis of 1500 becomes 1500000 microseconds.
        traceModel.durationMicros = TimeUnit.MILLISECONDS.toMicros(this.durationMillis);
        traceModel.startTimestamp = this.startTimestamp;
        // Publishing the model here lets the battery and power-save callbacks, which act only when
        // traceData is non-null, start adjusting it.
        automaticUiTraceHandler.traceData = traceModel;
        SessionEntity session = ((SessionProvider) automaticUiTraceHandler.sessionProvider).getCurrentSession();
        // With no current session the task is queued with a null id.
        String str = session != null ? session.id : null;
        automaticUiTraceHandler.uiTraceExecutor.execute(new TaskRunnable(5, automaticUiTraceHandler, str));
        AppSession appSession2 = automaticUiTraceHandler.sdkConfig;
        if (appSession2 != null) {
            PrefsStore prefsStore2 = appSession2.preferences;
            // Frame monitoring needs the UI_TRACE_ENABLED preference to be true (false when no
            // preferences exist) and the UI_HANG_SDK_ENABLED setting, which is taken as true when
            // settings are absent.
            if (prefsStore2 != null ? prefsStore2.getBoolean("UI_TRACE_ENABLED", false) : false) {
                Change change = appSession2.settings;
                if (change != null ? ((Boolean) change.get("UI_HANG_SDK_ENABLED")).booleanValue() : true) {
                    FrameCallbackTracker frameCallbackTracker = automaticUiTraceHandler.frameMonitor;
                    // The started flag keeps a second trace start from posting another frame
                    // callback on the same tracker.
                    if (frameCallbackTracker != null && !frameCallbackTracker.started) {
                        PrefsStore prefsStore3 = frameCallbackTracker.appSession.preferences;
                        // The large-drop threshold is reread from preferences each time monitoring
                        // starts, falling back to 250000 when unset or when preferences are
                        // missing.
                        frameCallbackTracker.largeDropThreshold = prefsStore3 != null ? prefsStore3.getFloat("UI_TRACE_LARGE_DROP_THRESHOLD", 250000.0f) : 250000.0f;
                        frameCallbackTracker.started = true;
                        // A fresh window with start and end zeroed, plus lastFrameTime set to -1,
                        // clears state from any earlier run before the first frame callback is
                        // posted.
                        TimeWindow timeWindow = new TimeWindow(0);
                        timeWindow.start = 0L;
                        timeWindow.end = 0L;
                        frameCallbackTracker.timeWindow = timeWindow;
                        ChoreographerFrameCallback choreographerFrameCallback = frameCallbackTracker.frameCallback;
                        choreographerFrameCallback.lastFrameTime = -1L;
                        choreographerFrameCallback.choreographer.postFrameCallback(choreographerFrameCallback);
                    }
                }
            }
        }
        // The log shows the activity's class name, not screenName, unless there is no activity.
        String msg = "Started Auto UI Trace for screen with name \"" + (activity != null ? activity.getClass().getSimpleName() : this.screenName) + "\".";
        automaticUiTraceHandler.logger.logInfo(msg);
    }
}
