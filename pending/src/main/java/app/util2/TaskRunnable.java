package app.util2;

import android.app.job.JobParameters;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.measurement.S_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.firebase.concurrent.SequentialExecutor;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.vision.barcode.internal.zzj;
import com.google.mlkit.vision.text.internal.zzp;
import com.instabug.library.ui.custom.InstabugViewPager;
import com.instabug.survey.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

import announcements.AnnouncementAssetsDao;
import announcements.AnnouncementItem;
import announcements.AssetDownloadRequest;
import api.ApiClientState;
import api.ClientConnection;
import api.SignInCoordinator;
import assets.AnnouncementAsset;
import base.RunnableTask;
import beaconlog.BeaconLog;
import beacontest.AdvertiseTestCallback;
import beacontest.BluetoothTester;
import beacontest.ScanTestCallback;
import app.tasks4.TaskCallback;
import client.ApiClient;
import app.sync.ClientFactory;
import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.AccountAccessorStub;
import common.Checks;
import common.ResolveAccountResponse;
import connection.ConnectionResult;
import coroutinecontext.EmptyContext;
import coroutines.CoroutineErrors;
import coroutines.ResultState;
import coroutines.TaskContinuation;
import database.DatabaseProvider;
import dispatch.BoundedDispatcher;
import downloads.DownloadedFile;
import app.diagnostics.ErrorListener;
import executors.TaskHandler;
import flows.BufferedTarget;
import flows.Slot;
import impressions.ImpressionTracker;
import app.core3.CoreHolder;
import jobs.JobWrapper;
import lifecycle.ActivityTracker;
import logging.AccessibilityUtils;
import logging.MessageBuilder;
import logging.SdkLog;
import measurement.AppInfoManager;
import measurement.AppMeasurementHost;
import measurement.ConditionalProperty;
import measurement.ConsentDispatcher;
import measurement.ConsentPreferences;
import measurement.ConsentSettings;
import measurement.DefaultConsentSettings;
import measurement.DelayedRunnable;
import measurement.EventBundleBuffer;
import measurement.EventManager;
import measurement.MeasurementBinder;
import measurement.MeasurementComponent;
import measurement.MeasurementContainer;
import measurement.MeasurementFlags;
import measurement.MeasurementService;
import measurement.ScreenInfo;
import measurement.ServiceTask;
import measuretasks.MeasurementTask;
import mltasks.LogTask;
import models.Impression;
import org.altbeacon.bluetooth.BluetoothTestJob;
import queries.QueryRunner;
import reactive.EventSubscriber;
import reactive.ResultEmitter;
import replayactions.ConfigUpdateAction;
import replayconfig.ConfigProvider;
import replayconfig.DefaultConfigProvider;
import replaydebug.DebugLog;
import replayevents.ConfigurationChangedEvent;
import replayevents.FeatureEvent;
import replayevents.ReplayEvent;
import replayevents.SessionEvent;
import replaylogs.ReplayLog;
import result.FailureResult;
import result.ResultUtils;
import result.UnitValue;
import norlavo.ReplayController;
import norlavo.ReplayLogStore;
import norlavo.SpanTracker;
import signin.SignInResponse;
import app.storage.DatabaseHelper;
import strings.TextUtil;
import surveyfragments.SurveyPagerFragment;
import surveymodels.Question;
import surveymodels.Survey;
import surveys.SurveyActivity;
import surveys.SurveyNavigator;
import app.survey.ui.SurveyPresenter;
import surveysettings.SurveyManager;
import surveysettings.SurveySettings;
import taskcore.ContinuationTask;
import taskcore.TaskResult;
import taskcore.TaskResultImpl;
import app.models.convert.LocaleManagerImpl;
import app.models.convert.ModelSnapshot;
import textstats.TextKeySet;
import textstats.TextLatencyStats;
import textstats.TextLogEvent;
import textstats.TextRandomAccessList;
import textstats.TextStats;
import threads.ThreadChecker;
import tostring.StringDescriber;
import tostringparts.DescriptionEntry;
import ui.ViewController;

/**
 * One runnable for many unrelated jobs. taskType picks the branch in run(), and payload and
 * context hold that branch's inputs. Each branch casts them to the types it expects, so a mismatch
 * only shows up as ClassCastException when run() executes.
 */
public final class TaskRunnable implements Runnable {
    public final int taskType;
    public Object payload;
    public Object context;

    public TaskRunnable(int taskType, Object payload, Object context) {
        this.taskType = taskType;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Same as the three-argument constructor except for argument order: context comes before
     * payload here, and flag is not stored.
     */
    public TaskRunnable(int taskType, Object context, boolean flag, Object payload) {
        this.taskType = taskType;
        this.context = context;
        this.payload = payload;
    }

    /**
     * Type 24 with no inputs. payload and context must be assigned before run(), since that branch
     * reads a ConsentDispatcher from payload and a String from context.
     */
    public TaskRunnable() {
        this.taskType = 24;
    }

    /**
     * payload is checked eagerly, so a null factory fails here rather than when the task runs.
     */
    public TaskRunnable(ClientFactory payload, Impression context) {
        this.taskType = 28;
        Objects.requireNonNull(payload);
        this.payload = payload;
        this.context = context;
    }

    /**
     * Worker for a SequentialExecutor. payload starts null and later holds the task currently
     * running.
     */
    public TaskRunnable(SequentialExecutor context) {
        this.taskType = 16;
        this.context = context;
    }

    /**
     * Type 12 flushes the barcode latency stats held by payload.
     */
    public TaskRunnable(LocaleManager payload, zzj context) {
        this.taskType = 12;
        StatsEventType unusedType = StatsEventType.UNKNOWN_EVENT;
        this.payload = payload;
        this.context = context;
    }

    /**
     * Type 14 flushes the text-detection latency stats held by payload.
     */
    public TaskRunnable(LocaleManagerImpl payload, zzp context) {
        this.taskType = 14;
        ModelSnapshot unusedType = ModelSnapshot.UNKNOWN_EVENT;
        this.payload = payload;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            // Completes a locale request from a finished future. A FailureWrapper value goes
            // straight to onFailure without calling get().
            case 0: {
                Throwable failure = null;
                if (((PendingFuture) this.payload).value instanceof FailureWrapper) {
                    failure = ((FailureWrapper) ((PendingFuture) this.payload).value).cause;
                }
                if (failure == null) {
                    Object value;
                    try {
                        ResultFuture future = (PendingFuture) this.payload;
                        // The retry loop below only works because the future is already done;
                        // get() on a pending future would block this thread.
                        if (!future.isDone()) {
                            throw new IllegalStateException(MessageFormatter.format("Future was expected to be done: %s", future));
                        }
                        // Waits for the value without giving up on interrupts, restoring the flag afterwards
                        boolean interrupted = false;
                        try {
                            // Since the future is done, a retry after an interrupt returns at
                            // once, so the loop never waits on unfinished work.
                            while (true) {
                                try {
                                    value = future.get();
                                    break;
                                } catch (InterruptedException e) {
                                    interrupted = true;
                                }
                            }
                        } finally {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    } catch (ExecutionException e) {
                        ((LocaleRequest) this.context).onFailure(e.getCause());
                        return;
                    } catch (RuntimeException | Error e) {
                        ((LocaleRequest) this.context).onFailure(e);
                        return;
                    }
                    // The completed value must be a Float. A ClassCastException here is outside
                    // the handlers above, so it leaves run() instead of reaching onFailure.
                    Float progress = (Float) value;
                    LocaleRequest request = (LocaleRequest) this.context;
                    // Only a progress of 1.0 or more is recorded and reported. For example, 0.5
                    // skips straight to clearing busy.
                    if (progress.floatValue() >= 1.0F) {
                        LocaleFlags localeFlags = request.flags;
                        float floatValue = progress.floatValue();
                        // The progress field and update(false) change together under the flags'
                        // lock, as one unit for other code holding that lock.
                        synchronized (localeFlags.lock) {
                            localeFlags.progress = floatValue;
                            localeFlags.update(false);
                        }
                        request.flags.notifyComplete(request.owner, request.request, progress, request.callback);
                    }
                    // Reached for every successful value, including progress below 1.0. The
                    // failure paths return before this line.
                    request.flags.busy.set(false);
                    return;
                }
                ((LocaleRequest) this.context).onFailure(failure);
                return;
            }
            // Handles a connection result for one API client. If the manager no longer holds a
            // state for this key, the result is dropped.
            case 1: {
                ClientConnection clientConnection = (ClientConnection) this.context;
                ApiClientState clientState = (ApiClientState) clientConnection.manager.clients.get(clientConnection.apiKey);
                if (clientState != null) {
                    ConnectionResult connectionResult = (ConnectionResult) this.payload;
                    // Error code 0 means success; any other result goes to handleConnectionFailure
                    // unchanged.
                    if (connectionResult.errorCode == 0) {
                        clientConnection.connected = true;
                        ApiClient apiClient = clientConnection.client;
                        // A client that needs sign-in only gets its remote service once type 2 has
                        // stored an account accessor. Until then this returns, and type 2 makes
                        // the call when sign-in finishes.
                        if (apiClient.requiresSignIn()) {
                            AccountAccessor accountAccessor;
                            if (clientConnection.connected && (accountAccessor = clientConnection.accountAccessor) != null) {
                                apiClient.getRemoteService(accountAccessor, clientConnection.scopes);
                                return;
                            }
                            return;
                        }
                        try {
                            apiClient.getRemoteService(null, apiClient.getScopes());
                            return;
                        } catch (SecurityException e) {
                            // A SecurityException from the broker disconnects the client and is
                            // reported as a connection failure with code 10.
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            apiClient.disconnectWithReason("Failed to get service from broker.");
                            clientState.handleConnectionFailure(new ConnectionResult(10), null);
                            return;
                        }
                    }
                    clientState.handleConnectionFailure(connectionResult, null);
                    return;
                }
                return;
            }
            // Finishes sign-in. The sign-in client is disconnected on every path, whether it
            // succeeds or fails.
            case 2: {
                SignInResponse signInResponse = (SignInResponse) this.payload;
                boolean succeeded = signInResponse.connectionResult.errorCode == 0;
                SignInCoordinator coordinator = (SignInCoordinator) this.context;
                if (!succeeded) {
                    coordinator.connection.onConnectionFailed(signInResponse.connectionResult);
                    coordinator.signInClient.disconnect();
                    return;
                }
                ResolveAccountResponse accountResponse = signInResponse.accountResponse;
                Checks.checkNotNull(accountResponse);
                ConnectionResult accountResult = accountResponse.connectionResult;
                // Sign-in can succeed while account resolution fails; in that case the inner
                // result is the one reported.
                if (accountResult.errorCode != 0) {
                    String resultText = String.valueOf(accountResult);
                    Exception exception = new Exception();
                    Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + resultText, exception);
                    coordinator.connection.onConnectionFailed(accountResult);
                    coordinator.signInClient.disconnect();
                    return;
                }
                ClientConnection clientConnection = coordinator.connection;
                IBinder iBinder = accountResponse.accessorBinder;
                AccountAccessor accountAccessor = null;
                if (iBinder != null) {
                    int stubCode = AccountAccessorStub.code;
                    // A binder in this process returns its own interface, which is used directly.
                    // A remote binder is wrapped in a proxy.
                    IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                    if (localInterface instanceof AccountAccessor) {
                        accountAccessor = (AccountAccessor) localInterface;
                    } else {
                        accountAccessor = new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                    }
                }
                Set scopes;
                // Both an accessor and scopes are required. If either is missing, the connection
                // fails with code 4.
                if (accountAccessor != null && (scopes = coordinator.scopes) != null) {
                    clientConnection.accountAccessor = accountAccessor;
                    clientConnection.scopes = scopes;
                    // If the client is not connected yet, type 1 uses the stored accessor and
                    // scopes once the connection succeeds.
                    if (clientConnection.connected) {
                        clientConnection.client.getRemoteService(accountAccessor, scopes);
                    }
                } else {
                    Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                    clientConnection.onConnectionFailed(new ConnectionResult(4));
                }
                coordinator.signInClient.disconnect();
                return;
            }
            // Records the downloaded asset path for an announcement, then emits the file and
            // completes the emitter. The emission happens after the transaction ends and outside
            // the class lock.
            case 3: {
                long itemId = ((AnnouncementItem) ((AssetDownloadRequest) this.context).item).id;
                long assetId = ((AnnouncementAsset) ((AnnouncementItem) ((AssetDownloadRequest) this.context).item).asset).id;
                String path = ((DownloadedFile) this.payload).file.getPath();
                // The class lock keeps this insert-or-update from interleaving with other writers
                // that lock AnnouncementAssetsDao.class.
                synchronized (AnnouncementAssetsDao.class) {
                    DatabaseHelper db = DatabaseProvider.getInstance().openDatabase();
                    db.beginTransaction();
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("asset_id", Long.valueOf(assetId));
                    contentValues.put("announcement_item_id", Long.valueOf(itemId));
                    contentValues.put("asset_path", path);
                    // A failed insert (-1) falls back to updateAsset with the same ids and path.
                    if (db.insert("announcement_assets_table", contentValues) == -1) {
                        AnnouncementAssetsDao.updateAsset(itemId, assetId, path);
                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    synchronized (db) {
                    }
                }
                ((ResultEmitter) ((AssetDownloadRequest) this.context).emitter).emit((DownloadedFile) this.payload);
                ((ResultEmitter) ((AssetDownloadRequest) this.context).emitter).complete();
                return;
            }
            // Hands the work to the handler's executor as a new task. If execute() throws, the
            // exception goes to the callback's listener instead of out of run().
            case 4: {
                TaskCallback taskCallback = ((TaskHandler) this.context).callback;
                JobWrapper jobWrapper = new JobWrapper(this, 3);
                try {
                    ((TaskHandler) ((TaskRunnable) jobWrapper.source).context).executor.execute(new RunnableTask(jobWrapper, 9));
                    return;
                } catch (Exception e) {
                    ((ErrorListener) taskCallback.listener).onError(e);
                    return;
                }
            }
            case 5:
                ((TaskContinuation) this.context).dispatchResult((ResultState) this.payload);
                return;
            // Runs the Bluetooth self-test selected by the "test_type" extra: bit 1 asks for a
            // scan test and bit 2 for a transmit test. For example, 3 runs both with a 10-second
            // pause between them, while 4 runs neither and logs the unknown-type warning.
            case 6: {
                int jobIdStart = BluetoothTestJob.u;
                BeaconLog.info("BluetoothTestJob", "Bluetooth Test Job running");
                JobParameters params = (JobParameters) this.payload;
                int testType = params.getExtras().getInt("test_type");
                // testRan starts true for type 0, so "no test" does not also trigger the
                // unknown-type warning at the end.
                boolean testRan = testType == 0;
                if (testRan) {
                    BeaconLog.debug("BluetoothTestJob", "No test specified.  Done with job.");
                }
                int scanBit = testType & 1;
                BluetoothTestJob bluetoothTestJob = (BluetoothTestJob) this.context;
                if (scanBit == 1) {
                    BeaconLog.debug("BluetoothTestJob", "Scan test specified.");
                    BluetoothTester scanTester = BluetoothTester.getInstance();
                    if (scanTester.adapter == null) {
                        BluetoothManager bluetoothManager = (BluetoothManager) bluetoothTestJob.getSystemService("bluetooth");
                        if (bluetoothManager != null) {
                            scanTester.adapter = bluetoothManager.getAdapter();
                        } else {
                            // A missing BluetoothManager throws out of run() before jobFinished is
                            // called.
                            throw new NullPointerException("Cannot get BluetoothManager");
                        }
                    }
                    scanTester.scanResult = null;
                    BeaconLog.info("d", "Starting scan test");
                    long scanStart = System.currentTimeMillis();
                    BluetoothAdapter bluetoothAdapter = scanTester.adapter;
                    if (bluetoothAdapter != null) {
                        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
                        ScanTestCallback scanCallback = new ScanTestCallback(scanTester, bluetoothLeScanner);
                        if (bluetoothLeScanner != null) {
                            try {
                                bluetoothLeScanner.startScan(scanCallback);
                                // Polls once a second, and the 5000 ms check runs after each
                                // sleep. If the callback never sets scanResult, the wait ends
                                // after about 5 to 6 seconds. Interrupts during the sleep are
                                // swallowed and the flag is not restored.
                                while (scanTester.scanResult == null) {
                                    BeaconLog.debug("d", "Waiting for scan test to complete...");
                                    try {
                                        Thread.sleep(1000L);
                                    } catch (InterruptedException ignored) {
                                    }
                                    if (System.currentTimeMillis() - scanStart > 5000) {
                                        BeaconLog.debug("d", "Timeout running scan test");
                                        break;
                                    }
                                }
                                // Only reached when startScan did not throw. An
                                // IllegalStateException (Bluetooth off) skips both the wait and
                                // stopScan.
                                bluetoothLeScanner.stopScan(scanCallback);
                            } catch (IllegalStateException ignored) {
                                BeaconLog.debug("d", "Bluetooth is off.  Cannot run scan test.");
                            } catch (NullPointerException e) {
                                BeaconLog.error("d", "NullPointerException. Cannot run scan test.", e);
                            }
                        } else {
                            BeaconLog.debug("d", "Cannot get scanner");
                        }
                    }
                    BeaconLog.debug("d", "scan test complete");
                    Boolean scanResult = scanTester.scanResult;
                    // A scan that timed out leaves scanResult null and is not logged as failed;
                    // only an explicit false is.
                    if (scanResult != null && !scanResult.booleanValue()) {
                        int jobIdScan = BluetoothTestJob.u;
                        BeaconLog.debug("BluetoothTestJob", "scan test failed");
                    }
                    testRan = true;
                }
                if ((testType & 2) == 2) {
                    // The 10-second pause applies only when the scan test ran just before, and it
                    // separates the two tests.
                    if (testRan) {
                        try {
                            Thread.sleep(10000L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    int jobIdTransmit = BluetoothTestJob.u;
                    BeaconLog.debug("BluetoothTestJob", "Transmit test specified.");
                    BluetoothTester transmitTester = BluetoothTester.getInstance();
                    if (transmitTester.adapter == null) {
                        BluetoothManager bluetoothManager = (BluetoothManager) bluetoothTestJob.getSystemService("bluetooth");
                        if (bluetoothManager != null) {
                            transmitTester.adapter = bluetoothManager.getAdapter();
                        } else {
                            throw new NullPointerException("Cannot get BluetoothManager");
                        }
                    }
                    transmitTester.transmitResult = null;
                    long transmitStart = System.currentTimeMillis();
                    BluetoothAdapter transmitAdapter = transmitTester.adapter;
                    if (transmitAdapter != null) {
                        BluetoothLeAdvertiser bluetoothLeAdvertiser = null;
                        try {
                            bluetoothLeAdvertiser = transmitAdapter.getBluetoothLeAdvertiser();
                        } catch (Exception e) {
                            BeaconLog.warning("d", "Cannot get bluetoothLeAdvertiser", e);
                        }
                        if (bluetoothLeAdvertiser != null) {
                            // Mode 0 is the low-power advertise mode.
                            AdvertiseSettings settings = new AdvertiseSettings.Builder().setAdvertiseMode(0).build();
                            AdvertiseData data = new AdvertiseData.Builder().addManufacturerData(0, new byte[]{0}).build();
                            BeaconLog.info("d", "Starting transmitter test");
                            bluetoothLeAdvertiser.startAdvertising(settings, data, new AdvertiseTestCallback(transmitTester, bluetoothLeAdvertiser));
                        } else {
                            BeaconLog.debug("d", "Cannot get advertiser");
                        }
                        // This wait also runs when no advertiser was obtained. In that case
                        // nothing in this method sets transmitResult, so the wait ends at the 5000
                        // ms timeout.
                        while (transmitTester.transmitResult == null) {
                            BeaconLog.debug("d", "Waiting for transmitter test to complete...");
                            try {
                                Thread.sleep(1000L);
                            } catch (InterruptedException ignored) {
                            }
                            if (System.currentTimeMillis() - transmitStart > 5000) {
                                BeaconLog.debug("d", "Timeout running transmitter test");
                                break;
                            }
                        }
                    }
                    BeaconLog.debug("d", "transmitter test complete");
                    Boolean transmitResult = transmitTester.transmitResult;
                    // Unlike the scan test, a null result (timeout) counts as a transmit failure
                    // here.
                    if (transmitResult == null || !transmitResult.booleanValue()) {
                        int jobIdTransmitFailed = BluetoothTestJob.u;
                        BeaconLog.debug("BluetoothTestJob", "transmit test failed");
                    }
                    testRan = true;
                }
                if (!testRan) {
                    int jobIdUnknown = BluetoothTestJob.u;
                    BeaconLog.warning("BluetoothTestJob", TextUtil.wrap(testType, "Unknown test type:", "  Exiting."));
                }
                // false tells the job scheduler not to reschedule. Every path that does not throw
                // reaches this call.
                bluetoothTestJob.jobFinished(params, false);
                return;
            }
            case 7:
                ((EventSubscriber) this.context).observer.onNext(this.payload);
                return;
            // Runs the task in payload, then keeps pulling follow-up tasks from the dispatcher and
            // running them on this thread until none remain.
            case 8: {
                BoundedDispatcher limited;
                int runCount = 0;
                // Runs queued tasks in place, yielding to the dispatcher after 16 tasks when it asks for it
                do {
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable th) {
                        // A throwing task is handed to the coroutine error handler, so the
                        // remaining queued tasks still run.
                        CoroutineErrors.handle(EmptyContext.INSTANCE, th);
                    }
                    limited = (BoundedDispatcher) this.context;
                    Runnable next = limited.nextTask();
                    if (next == null) {
                        return;
                    }
                    // The next task is stored in payload. If this instance is dispatched again
                    // below, it resumes with that task rather than repeating the one just run.
                    this.payload = next;
                } while (++runCount < 16 || !limited.dispatcher.isDispatchNeeded(limited));
                // Reaching this line means a task is still pending in payload; an empty queue
                // returns earlier, inside the loop.
                limited.dispatcher.dispatch(limited, this);
                return;
            }
            case 9:
                ((BufferedTarget) this.payload).complete((Slot) this.context, UnitValue.INSTANCE);
                return;
            case 10: {
                TaskCallback taskCallback = new TaskCallback(this, 8);
                ((QueryRunner) this.context).submit(taskCallback);
                return;
            }
            case 11:
                ViewController.mainHandler.post(new RunnableTask(this, 21));
                return;
            // Flushes the aggregated barcode-detection latencies. It sends one log event per key
            // with count, mean, min, max and quartiles, then drops the whole entry so the same
            // samples are not logged twice.
            case 12: {
                LocaleManager localeManager = (LocaleManager) this.payload;
                HashMap pendingStats = localeManager.pendingStats;
                StatsEventType eventType = StatsEventType.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
                BarcodeStats barcodeStats = (BarcodeStats) pendingStats.get(eventType);
                if (barcodeStats != null) {
                    for (Object key : (KeyCollection) ((MultimapBase) barcodeStats).keySet()) {
                        Collection stored = (Collection) barcodeStats.map.get(key);
                        // A key with no stored list gets an empty list, which reaches the mean
                        // below with size 0.
                        List values = (List) (stored == null ? new ArrayList(3) : stored);
                        ArrayList latencies = new ArrayList(values instanceof RandomAccess
                                ? new RandomAccessListView(barcodeStats, key, values, null)
                                : new WrappedListView(barcodeStats, key, values, null));
                        // The sort works on a fresh copy, so the stored list keeps its original
                        // order.
                        Collections.sort(latencies);
                        EditDeliveries editDeliveries = new EditDeliveries();
                        long total = 0;
                        for (Long latency : (ArrayList<Long>) latencies) {
                            total = latency + total;
                        }
                        // Integer division, so the mean rounds down: for latencies [10, 20, 40]
                        // the total is 70 and the mean 23. An empty list divides by zero and
                        // throws ArithmeticException, which leaves the entry in pendingStats. The
                        // mask clears the sign bit; it changes nothing for non-negative values,
                        // while -1 would become Long.MAX_VALUE.
                        editDeliveries.mean = (total / latencies.size()) & Long.MAX_VALUE;
                        editDeliveries.max = LocaleManager.percentile(latencies, 100.0d) & Long.MAX_VALUE;
                        editDeliveries.p75 = LocaleManager.percentile(latencies, 75.0d) & Long.MAX_VALUE;
                        editDeliveries.p50 = LocaleManager.percentile(latencies, 50.0d) & Long.MAX_VALUE;
                        editDeliveries.p25 = LocaleManager.percentile(latencies, 25.0d) & Long.MAX_VALUE;
                        editDeliveries.min = LocaleManager.percentile(latencies, 0.0d) & Long.MAX_VALUE;
                        LatencyStats latencyStats = new LatencyStats(editDeliveries);
                        int size = latencies.size();
                        LogEvent logEvent = ((zzj) this.context).zza(key, size, latencyStats);
                        String version = localeManager.getVersion();
                        // Logging runs on the ML Kit worker executor, one task per key, so this
                        // loop does not wait for it.
                        MLTaskExecutor.workerThreadExecutor().execute(new LogTask(localeManager, logEvent, eventType, version, 5));
                    }
                    pendingStats.remove(eventType);
                    return;
                }
                return;
            }
            // Shows the survey once the activity is ready. With one or fewer started activities,
            // it finishes the activity instead.
            case 13: {
                int startedCount = ActivityTracker.getStartedActivitiesCount();
                SurveyActivity surveyActivity = (SurveyActivity) this.context;
                if (startedCount <= 1) {
                    SdkLog.warn("IBG-Surveys", "Survey Error: StartedActivitiesCount <= 1");
                    surveyActivity.finish();
                    return;
                }
                try {
                    if (!surveyActivity.isFinishing()) {
                        if (surveyActivity.shouldShow) {
                            // A non-null Bundle in payload returns without showing the survey and
                            // without finishing the activity.
                            if (((Bundle) this.payload) != null) {
                                return;
                            }
                            SurveyPresenter presenter = (SurveyPresenter) surveyActivity.presenter;
                            if (presenter != null) {
                                int mode = SurveySettings.mode;
                                SurveyManager.getInstance();
                            }
                            Survey survey = surveyActivity.survey;
                            if (survey != null) {
                                SurveyNavigator.showSurvey(surveyActivity.getSupportFragmentManager(), survey, R.anim.instabug_anim_flyin_from_bottom, R.anim.instabug_anim_flyout_to_bottom);
                                return;
                            }
                            return;
                        }
                        // When shouldShow is false, the activity is finished. Any exception while
                        // showing also finishes it, after logging.
                        surveyActivity.finish();
                    }
                    return;
                } catch (Exception e) {
                    SdkLog.error("IBG-Surveys", "Survey has not been shown due to this error: " + e.getMessage());
                    surveyActivity.finish();
                    return;
                }
            }
            // Same flush as type 12, for text-detection latencies. The key set view is created
            // once and cached on the stats object.
            case 14: {
                LocaleManagerImpl localeManagerImpl = (LocaleManagerImpl) this.payload;
                HashMap pendingStats = localeManagerImpl.pendingStats;
                ModelSnapshot eventType = ModelSnapshot.AGGREGATED_ON_DEVICE_TEXT_DETECTION;
                TextStats textStats = (TextStats) pendingStats.get(eventType);
                if (textStats != null) {
                    TextKeySet keys = textStats.keySetCache;
                    if (keys == null) {
                        keys = new TextKeySet(textStats, textStats.map);
                        textStats.keySetCache = keys;
                    }
                    for (Object key : keys) {
                        Collection stored = (Collection) textStats.map.get(key);
                        List values = (List) (stored == null ? new ArrayList(3) : stored);
                        ArrayList latencies = new ArrayList(values instanceof RandomAccess
                                ? new TextRandomAccessList(textStats, key, values, null)
                                : new WrappedListView(textStats, key, values, null));
                        Collections.sort(latencies);
                        EditDeliveries editDeliveries = new EditDeliveries();
                        long total = 0;
                        for (Long latency : (ArrayList<Long>) latencies) {
                            total = latency + total;
                        }
                        // Same arithmetic as type 12: [10, 20, 40] gives a mean of 23, and an
                        // empty list throws ArithmeticException before the entry is removed.
                        editDeliveries.mean = (total / latencies.size()) & Long.MAX_VALUE;
                        editDeliveries.max = LocaleManagerImpl.percentile(latencies, 100.0d) & Long.MAX_VALUE;
                        editDeliveries.p75 = LocaleManagerImpl.percentile(latencies, 75.0d) & Long.MAX_VALUE;
                        editDeliveries.p50 = LocaleManagerImpl.percentile(latencies, 50.0d) & Long.MAX_VALUE;
                        editDeliveries.p25 = LocaleManagerImpl.percentile(latencies, 25.0d) & Long.MAX_VALUE;
                        editDeliveries.min = LocaleManagerImpl.percentile(latencies, 0.0d) & Long.MAX_VALUE;
                        TextLatencyStats latencyStats = new TextLatencyStats(editDeliveries);
                        int size = latencies.size();
                        TextLogEvent logEvent = ((zzp) this.context).zza(key, size, latencyStats);
                        String version = localeManagerImpl.getVersion();
                        MLTaskExecutor.workerThreadExecutor().execute(new LogTask(localeManagerImpl, logEvent, eventType, version, 7));
                    }
                    pendingStats.remove(eventType);
                    return;
                }
                return;
            }
            // Acts on the pager only while the fragment has a survey and a non-null context.
            // currentIndex must be a valid index into the survey's questions.
            case 15: {
                SurveyPagerFragment fragment = (SurveyPagerFragment) this.context;
                if (fragment.survey != null && fragment.getContext() != null) {
                    boolean accessibilityEnabled = AccessibilityUtils.isAccessibilityEnabled(fragment.getContext());
                    InstabugViewPager viewPager = (InstabugViewPager) this.payload;
                    if (accessibilityEnabled) {
                        viewPager.a();
                    } else if (((Question) fragment.survey.questions.get(fragment.currentIndex)).answer != null && !TextUtils.isEmpty(((Question) fragment.survey.questions.get(fragment.currentIndex)).answer)) {
                        viewPager.b();
                    }
                }
                return;
            }
            case 16:
                try {
                    drainQueue();
                    return;
                } catch (Error e) {
                    // An Error escaping drainQueue would otherwise leave the state at 4, and every
                    // later drain would return at once. Resetting it to 1 under the queue lock
                    // lets a new worker start; the Error is then rethrown.
                    synchronized (((SequentialExecutor) this.context).queue) {
                        ((SequentialExecutor) this.context).workerRunningState = 1;
                    }
                    throw e;
                }
            case 17:
                ((com.instabug.survey.d) this.context).d((String) this.payload);
                return;
            // The store call is wrapped so that any Throwable, Errors included, becomes a failure
            // result that is reported and logged instead of escaping run().
            case 18: {
                Object storeResult;
                try {
                    storeResult = ((ReplayLogStore) this.payload).store((ReplayLog) this.context);
                } catch (Throwable th) {
                    storeResult = ResultFactory.failure(th);
                }
                Throwable failure = ResultUtils.exceptionOrNull(storeResult);
                if (failure != null) {
                    String message = MessageBuilder.build("Failure while storing log", failure);
                    ErrorReporter.report(0, message, failure);
                    SdkLog.reportError("IBG-SR", message, failure);
                }
                boolean failed = storeResult instanceof FailureResult;
                return;
            }
            // Events other than session, feature and configuration changes are accepted without
            // any action.
            case 19: {
                Object handleResult;
                try {
                    ReplayEvent event = (ReplayEvent) this.payload;
                    boolean isSessionEvent = event instanceof SessionEvent;
                    ReplayController controller = (ReplayController) this.context;
                    if (isSessionEvent) {
                        ReplayController.handleSessionEvent(controller, (SessionEvent) event);
                    } else if (event instanceof FeatureEvent) {
                        ReplayController.handleFeatureEvent(controller, (FeatureEvent) event);
                    } else if (event instanceof ConfigurationChangedEvent) {
                        Map configurations = ((ConfigurationChangedEvent) event).configurations;
                        DebugLog.log(2, "Repro configurations changed, processing new configurations");
                        ConfigProvider configProvider = controller.configProvider;
                        ((DefaultConfigProvider) configProvider).update(configurations);
                        ConfigUpdateAction action = new ConfigUpdateAction(configProvider, controller.settings);
                        controller.actionQueue.enqueue(action);
                        controller.configListener.onConfigurationChanged(configProvider);
                    }
                    handleResult = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    handleResult = ResultFactory.failure(th);
                }
                Throwable failure = ResultUtils.exceptionOrNull(handleResult);
                if (failure != null) {
                    String message = MessageBuilder.build("Failure while handling new event", failure);
                    ErrorReporter.report(0, message, failure);
                    SdkLog.reportError("IBG-SR", message, failure);
                }
                boolean failed = handleResult instanceof FailureResult;
                return;
            }
            // Same failure handling as type 18: a failed assignment is reported, not thrown.
            case 20: {
                Object updateResult;
                try {
                    ((SpanTracker) this.payload).currentSpanId = (String) this.context;
                    updateResult = UnitValue.INSTANCE;
                } catch (Throwable th) {
                    updateResult = ResultFactory.failure(th);
                }
                Throwable failure = ResultUtils.exceptionOrNull(updateResult);
                if (failure != null) {
                    String message = MessageBuilder.build("Failure while setting current span ID", failure);
                    ErrorReporter.report(0, message, failure);
                    SdkLog.reportError("IBG-SR", message, failure);
                }
                boolean failed = updateResult instanceof FailureResult;
                return;
            }
            case 21: {
                MeasurementComponent component = (MeasurementComponent) this.payload;
                component.zzd();
                // On the main thread this only re-posts itself to the component's scheduler. The
                // delayed work runs only from a later call that is not on the main thread.
                if (ThreadChecker.isMainThread()) {
                    ((MeasurementComponent) this.payload).getScheduler().post(this);
                    return;
                }
                DelayedRunnable delayedRunnable = (DelayedRunnable) this.context;
                boolean wasScheduled = delayedRunnable.scheduledTime != 0;
                // Cleared before execute(), so zero means nothing is pending and a repeated run
                // does nothing.
                delayedRunnable.scheduledTime = 0L;
                if (wasScheduled) {
                    ((DelayedRunnable) this.context).execute();
                    return;
                }
                return;
            }
            case 22: {
                EventManager eventManager = ((AppMeasurementDynamiteService) this.context).c.getEventManager();
                eventManager.checkOnWorkerThread();
                eventManager.checkInitialized();
                EventBundleBuffer appMetadata = eventManager.getAppMetadata(false);
                eventManager.runOnService(new MeasurementTask(eventManager, appMetadata, (S_2) this.payload, 11));
                return;
            }
            case 23: {
                MeasurementBinder binder = (MeasurementBinder) this.context;
                binder.host.ensureInitialized();
                ConditionalProperty conditionalProperty = (ConditionalProperty) this.payload;
                Object value = conditionalProperty.value.zza();
                AppMeasurementHost appMeasurementHost = binder.host;
                // A null value clears the conditional property and a non-null value stores it.
                // Either way nothing happens when there is no metadata for the app id, and a null
                // app id fails the not-null check.
                if (value == null) {
                    String appId = conditionalProperty.appId;
                    Checks.checkNotNull(appId);
                    EventBundleBuffer metadata = appMeasurementHost.getAppMetadata(appId);
                    if (metadata != null) {
                        appMeasurementHost.clearProperty(conditionalProperty, metadata);
                        return;
                    }
                    return;
                }
                String appId = conditionalProperty.appId;
                Checks.checkNotNull(appId);
                EventBundleBuffer metadata = appMeasurementHost.getAppMetadata(appId);
                if (metadata == null) {
                    return;
                }
                appMeasurementHost.storeProperty(conditionalProperty, metadata);
                return;
            }
            case 24: {
                ConsentDispatcher consentDispatcher = (ConsentDispatcher) this.payload;
                MeasurementContainer measurementContainer = (MeasurementContainer) consentDispatcher.container;
                AppInfoManager appInfo = measurementContainer.getAppInfo();
                String previousValue = appInfo.storedValue;
                String newValue = (String) this.context;
                // A refresh only follows a real change. Setting the first value (previous null) or
                // the same value again just stores it.
                boolean changed = previousValue != null && !previousValue.equals(newValue);
                appInfo.storedValue = newValue;
                if (changed) {
                    ((MeasurementContainer) consentDispatcher.container).getAppInfo().refresh();
                    return;
                }
                return;
            }
            case 25:
                ((ConsentDispatcher) this.context).setConsent((Boolean) this.payload, true);
                return;
            case 26:
                applyConsentSettings();
                return;
            case 27:
                sendCurrentScreen();
                return;
            case 28:
                trackImpression();
                return;
            // Any type not listed above runs a continuation: payload is the finished task, and
            // context holds the continuation and its result task.
            default:
                // Cancellation is passed on without calling the continuation.
                if (((TaskResultImpl) this.payload).canceled) {
                    ((ContinuationTask) this.context).resultTask.setCanceled();
                    return;
                }
                Object then;
                try {
                    then = ((ContinuationTask) this.context).continuation.then((TaskResult) this.payload);
                } catch (RuntimeExecutionException e) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception, so
                    // the result task gets the underlying error; otherwise the wrapper itself is
                    // stored. Errors from the continuation are not caught and leave run().
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationTask) this.context).resultTask.setException((Exception) e.getCause());
                        return;
                    } else {
                        ((ContinuationTask) this.context).resultTask.setException(e);
                        return;
                    }
                } catch (Exception e) {
                    ((ContinuationTask) this.context).resultTask.setException(e);
                    return;
                }
                ((ContinuationTask) this.context).resultTask.setResult(then);
                return;
        }
    }

    /**
     * Stores new DMA consent settings only if their source may override the stored one. A
     * lower-precedence source is logged and ignored.
     */
    private void applyConsentSettings() {
        ConsentDispatcher consentDispatcher = (ConsentDispatcher) this.context;
        ConsentPreferences preferences = consentDispatcher.getConsentPreferences();
        preferences.checkOnWorkerThread();
        preferences.checkOnWorkerThread();
        // With nothing stored, parse receives null.
        DefaultConsentSettings storedSettings = DefaultConsentSettings.parse(preferences.getSharedPreferences().getString("dma_consent_settings", null));
        DefaultConsentSettings proposedSettings = (DefaultConsentSettings) this.payload;
        int storedSource = storedSettings.source;
        int proposedSource = proposedSettings.source;
        if (ConsentSettings.canOverride(proposedSource, storedSource)) {
            SharedPreferences.Editor edit = preferences.getSharedPreferences().edit();
            edit.putString("dma_consent_settings", proposedSettings.serialized);
            // apply() writes to disk asynchronously, but the new value is visible through these
            // preferences at once.
            edit.apply();
            consentDispatcher.getLog().verbose.logWith(proposedSettings, "Setting DMA consent. consent");
            MeasurementContainer measurementContainer = (MeasurementContainer) consentDispatcher.container;
            if (measurementContainer.config.isEnabled(null, MeasurementFlags.consentServiceFlag)) {
                EventManager eventManager = measurementContainer.getEventManager();
                eventManager.checkOnWorkerThread();
                eventManager.checkInitialized();
                // The consent task goes through runOnService only when the flag is on and the
                // event manager is either local or reports a service version of 241200 or newer.
                // Every other case falls back to sendConsent(false).
                if (!eventManager.usesRemoteService() || eventManager.getUtils().getServiceVersion() >= 241200) {
                    EventManager targetManager = measurementContainer.getEventManager();
                    targetManager.checkOnWorkerThread();
                    targetManager.checkInitialized();
                    ServiceTask serviceTask = new ServiceTask(1);
                    serviceTask.target = targetManager;
                    targetManager.runOnService(serviceTask);
                    return;
                }
            }
            measurementContainer.getEventManager().sendConsent(false);
            return;
        }
        Integer proposed = Integer.valueOf(proposedSource);
        consentDispatcher.getLog().warning.logWith(proposed, "Lower precedence consent source ignored, proposed source");
    }

    /**
     * Sends the current screen to the measurement service. Without a service, the call is logged
     * and dropped.
     */
    private void sendCurrentScreen() {
        MeasurementService service = ((EventManager) this.context).service;
        if (service == null) {
            ((EventManager) this.context).getLog().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screenInfo = (ScreenInfo) this.payload;
            String packageName = ((MeasurementContainer) ((EventManager) this.context).container).appContext.getPackageName();
            // A null ScreenInfo is sent as id 0 with a null name and class. onServiceCalled only
            // follows a call that did not throw.
            if (screenInfo == null) {
                service.setCurrentScreen(0L, null, null, packageName);
            } else {
                service.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, packageName);
            }
            ((EventManager) this.context).onServiceCalled();
        } catch (RemoteException e) {
            ((EventManager) this.context).getLog().error.logWith(e, "Failed to send current screen to the service");
        }
    }

    /**
     * Impression tracking never throws: a disabled flag skips it, and any Throwable is logged at
     * verbose level.
     */
    private void trackImpression() {
        try {
            ClientFactory base = (ClientFactory) this.payload;
            Impression impression = (Impression) this.context;
            DatabaseHelper trackingState = base.core.impressionState;
            if (!((AtomicBoolean) trackingState.first).get()) {
                CoreHolder.logVerbose("Impression not tracked because tracking is disabled");
                return;
            }
            ((ImpressionTracker) trackingState.second).track(impression);
        } catch (Throwable th) {
            CoreHolder.logVerbose("An error occurred logging impression: " + th.getLocalizedMessage());
        }
    }

    /**
     * Drains the executor's queue on the calling thread until it is empty. Only one drain may run
     * at a time: state 4 marks a worker as running, and a second caller that finds it already set
     * returns at once without touching the queue.
     */
    public void drainQueue() {
        boolean interruptedDuringTask = false;
        boolean markedRunning = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.context).queue) {
                    if (!markedRunning) {
                        SequentialExecutor executor = (SequentialExecutor) this.context;
                        if (executor.workerRunningState == 4) {
                            return;
                        }
                        // Counted once per drain, not once per task, because markedRunning stays
                        // true for the rest of the loop.
                        executor.workerRunCount += 1L;
                        executor.workerRunningState = 4;
                        markedRunning = true;
                    }
                    // The poll and the switch back to state 1 happen under the same queue lock as
                    // the running check. Other code locking the queue therefore sees "queue empty"
                    // and "worker idle" as one step.
                    this.payload = (Runnable) ((SequentialExecutor) this.context).queue.poll();
                    if (((Runnable) this.payload) == null) {
                        ((SequentialExecutor) this.context).workerRunningState = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag, so an interrupt left by one task is not
                // seen by the next. The flags are OR-ed together and restored once the drain ends.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException from one task is logged and the loop moves on to the next
                    // task. An Error is not caught here and leaves the loop; run() handles it for
                    // type 16.
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), (Throwable) e);
                } finally {
                    // Cleared even when the task throws, so toString only reports a task while it
                    // is actually running.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Type 16 reports the running task when there is one, otherwise the executor state. Types
     * other than 0 and 16 use the default.
     */
    @Override
    public String toString() {
        switch (this.taskType) {
            case 0:
                StringDescriber describer = new StringDescriber(TaskRunnable.class.getSimpleName(), 11);
                DescriptionEntry entry = new DescriptionEntry();
                ((DescriptionEntry) describer.tail).next = entry;
                describer.tail = entry;
                entry.value = (LocaleRequest) this.context;
                return describer.toString();
            case 16:
                Runnable running = (Runnable) this.payload;
                if (running != null) {
                    return "SequentialExecutorWorker{running=" + running + "}";
                }
                StringBuilder sb = new StringBuilder("SequentialExecutorWorker{state=");
                int state = ((SequentialExecutor) this.context).workerRunningState;
                // State codes read as 1 IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING. Any other value
                // prints "null".
                sb.append(state != 1 ? state != 2 ? state != 3 ? state != 4 ? "null" : "RUNNING" : "QUEUED" : "QUEUING" : "IDLE");
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }
}
