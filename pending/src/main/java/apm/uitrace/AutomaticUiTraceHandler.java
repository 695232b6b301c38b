/*
 * Holds the state for automatic UI traces: the current ScreenTraceModel, the receivers that feed
 * it device state, executors, and an optional UI-loading tracer chosen at construction.
 * AutoUiTraceStarter registers this object as a StateListener and fills traceData, and the battery
 * and power-save callbacks then adjust that model. persistUiLoading writes a model's UI-loading
 * summary to the apm_ui_loading table once, using flag bits on the model to record that the write
 * is done.
 */
package apm.uitrace;

import android.content.ContentValues;
import android.os.Build;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import aggregation.TraceAggregator;
import apm.traces.ApmTraceWorker;
import app.anr2.AnrHandler;
import app.core.state.SdkBridge;
import app.diagnostics.MultiTypeHandler;
import app.storage.DatabaseHelper;
import batching.DefaultBatchQueue;
import config.AppSession;
import core.dependencies.DependencyHolder;
import database.DatabaseHelperProvider;
import executors.ExecutorProvider;
import flags.FeatureFlags;
import frames.FrameCallbackTracker;
import locator.GlobalHolder;
import logging.TraceRepository;
import migration.AnrsMigration;
import spans.ScreenTraceModel;
import spans.TraceSummary;
import prefs.PrefsStore;
import receivers.StateListener;
import receivers.StateReceiver;
import sessions.SessionProviderBase;
import tracestore.TraceStorage;

public final class AutomaticUiTraceHandler implements StateListener {

    public final Executor threadExecutor;

    public final StateReceiver powerSaveReceiver;
    public final StateReceiver batteryReceiver;
    /**
     * Null until a trace starts; the listener callbacks below do nothing while it is null.
     */
    public ScreenTraceModel traceData;
    public final DefaultBatchQueue eventBuffer = new DefaultBatchQueue(5);
    public final AppSession sdkConfig = GlobalHolder.getAppSession();
    public final TraceRepository logger = GlobalHolder.getTraceRepository();
    public final long traceTimeout;
    public final FeatureFlags timeProvider;
    public final FrameCallbackTracker frameMonitor = new FrameCallbackTracker();
    public final DependencyHolder reporter;
    public MultiTypeHandler uiLoadingTracer;
    public final SessionProviderBase sessionProvider = GlobalHolder.getSessionProvider();
    public final TraceStorage storage = GlobalHolder.getTraceStorage();
    public final ThreadPoolExecutor uiTraceExecutor = GlobalHolder.getThreadPoolExecutor("ui_trace_thread_executor");

    public AutomaticUiTraceHandler(long j, StateReceiver stateReceiver, StateReceiver stateReceiver2, FeatureFlags featureFlags, DependencyHolder dependencyHolder) {
        Executor executor;
        synchronized (GlobalHolder.class) {
            executor = ExecutorProvider.getExecutor("AutomaticUiTraceHandler");
        }
        this.threadExecutor = executor;
        this.batteryReceiver = stateReceiver;
        this.powerSaveReceiver = stateReceiver2;
        this.traceTimeout = j;
        this.timeProvider = featureFlags;
        this.reporter = dependencyHolder;
        boolean z = false;
        AppSession appSession = this.sdkConfig;
        if (appSession != null) {
            PrefsStore prefsStore = appSession.preferences;
            // The UI-loading tracer exists only when the UI_LOADING_ENABLED preference is true and
            // the UI_LOADING_SDK_ENABLED setting is exactly Boolean.TRUE. A missing config,
            // preferences, settings or key leaves uiLoadingTracer null.
            if ((prefsStore != null ? prefsStore.getBoolean("UI_LOADING_ENABLED", false) : false)
                    && appSession.settings != null
                    && Boolean.TRUE.equals(appSession.settings.get("UI_LOADING_SDK_ENABLED"))) {
                z = true;
            }
        }
        MultiTypeHandler uiLoadingHandler = null;
        if (z) {
            // API level 29 and above gets AnrHandler and older devices get AnrsMigration, each
            // built with the same argument.
            TraceAggregator aggregator = Build.VERSION.SDK_INT >= 29 ? new AnrHandler(13) : new AnrsMigration(13);
            GlobalHolder.getTraceRepository();
            uiLoadingHandler = new MultiTypeHandler(aggregator);
        }
        this.uiLoadingTracer = uiLoadingHandler;
    }

    /**
     * True only when every bit of b is set in flags. Example: flags 3 and b 2 gives 3 & 2 = 2,
     * true; flags 1 and b 2 gives 0, false.
     */
    public static boolean hasFlag(ScreenTraceModel screenTraceModel, byte b) {
        return ((byte) (screenTraceModel.flags & b)) == b;
    }

    public static void persistUiLoading(ScreenTraceModel screenTraceModel) {
        // Runs only when bit 1 is set and bit 2 is not. Bit 2 is set below after a successful
        // insert, so a second call for the same model writes nothing. Example: flags 1 becomes 3
        // after the insert, and the next call is skipped.
        if (hasFlag(screenTraceModel, (byte) 1) && !hasFlag(screenTraceModel, (byte) 2)) {
            ApmTraceWorker worker = GlobalHolder.getApmTraceWorker();
            TraceSummary traceSummary = screenTraceModel.uiLoading;
            // Stays -1, leaving bit 2 clear, when there is no summary, the model id is -1, the
            // bridge or provider is missing, or the insert returns -1; a later call may then try
            // again.
            long rowId = -1;
            if (traceSummary != null) {
                long traceId = screenTraceModel.id;
                if (traceId != -1) {
                    SdkBridge sdkBridge = (SdkBridge) worker.tertiary;
                    if (sdkBridge != null) {
                        DatabaseHelperProvider databaseHelperProvider = (DatabaseHelperProvider) sdkBridge.primary;
                        if (databaseHelperProvider != null) {
                            DatabaseHelper database = databaseHelperProvider.getDatabase();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("ui_trace_id", Long.valueOf(traceId));
                            contentValues.put("duration_micro", Long.valueOf(traceSummary.durationMicros));
                            contentValues.put("start_timestamp", Long.valueOf(traceSummary.startTimestamp));
                            contentValues.put("type", traceSummary.type);
                            // If insert or insertAttributes throws, the exception leaves this
                            // method before the flag update, so bit 2 stays clear.
                            try {
                                rowId = database.insert("apm_ui_loading", contentValues);
                                HashMap attributes = traceSummary.attributes;
                                // Attributes are written only for a stored row, keyed by its new
                                // row id.
                                if (attributes != null && !attributes.isEmpty() && rowId != -1) {
                                    SdkBridge.insertAttributes(database, attributes, rowId);
                                }
                            } finally {
                                // briefly takes the database lock after the insert
                                synchronized (database) {
                                }
                            }
                        }
                    }
                }
            }
            if (rowId != -1) {
                screenTraceModel.flags = (byte) (screenTraceModel.flags | 2);
            }
        }
    }

    @Override
    public final void setTraceActive(boolean z) {
        ScreenTraceModel screenTraceModel;
        // Only a true value is copied into powerSaveMode; false leaves the model unchanged.
        if (z && (screenTraceModel = this.traceData) != null) {
            screenTraceModel.powerSaveMode = z;
        }
    }

    @Override
    public final void onBatteryLevelChanged(int i) {
        ScreenTraceModel screenTraceModel = this.traceData;
        if (screenTraceModel != null) {
            int i2 = screenTraceModel.batteryLevel;
            // -1 marks an unset level, so the first report is stored directly; after that the
            // lowest level seen is kept. Example: reports of 80, 60 and 70 leave 60.
            if (i2 == -1) {
                screenTraceModel.batteryLevel = i;
            } else {
                screenTraceModel.batteryLevel = Math.min(i, i2);
            }
        }
    }
}
