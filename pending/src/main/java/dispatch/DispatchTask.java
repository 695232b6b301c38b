/*
 * Runs many unrelated deferred jobs from one Runnable, picking the job from an integer kind fixed
 * at construction and reading its two operands from the target and argument fields. run() casts
 * those fields to the types that kind expects, so whoever builds a task must pair the kind with
 * matching objects; a wrong pairing fails with ClassCastException when run() executes. The jobs
 * include delivering future results to callbacks, storing user attributes, survey and announcement
 * UI steps, reactive stream hand-offs, a device id fallback, session replay bookkeeping, and
 * measurement consent and service work. Kind 22 runs initializeMeasurement, which must execute on
 * the measurement worker thread. That method builds and initializes components in order, resolves
 * app identity, applies default consent and reconciles stored app ids against the current ones.
 */
package dispatch;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import announcement.AnnouncementItem;
import announcementui.AnnouncementScreens;
import appcheck.InstantAppDetector;
import appcheck.PackageInspector;
import background.TaskDispatcher;
import app.core.state.SdkBridge;
import callbacks.DeletionCallback;
import checks.Checks;
import client.AnalyticsClient;
import client.AnalyticsEvent;
import client.DeviceIdProvider;
import client.SplitConfigBuilder;
import app.core3.CoreHolder;
import database.DatabaseHolder;
import dbaccess.DatabaseHelperProvider;
import spans.SessionEntity;
import enums.Ordinals;
import events.SdkEvent;
import events.StatusEmitter;
import failures.FailureAccess;
import flags.FeatureFlags;
import app.models.convert.FutureResultReader;
import gates.ReferrerGate;
import health.HealthMonitorConfig;
import holders.ValueHolder;
import app.settings.Request;
import items.StreamItem;
import lifecycle.ActivityCounter;
import logging.LogChannel;
import modules.StorageModule;
import payloads.PendingPayload;
import player.SessionController;
import player.SessionView;
import player.StateSwitchMap;
import pool.EntryPool;
import pool.PooledEntry;
import prefs.StateCollector;
import processing.PayloadProcessor;
import reactive.DelayedObserver;
import reactive.LeafSubscription;
import reactive.SubscribeTask;
import broadcast.ConfigBroadcastReceiver;
import referrer.ConfigHolder;
import app.logging2.ScreenshotEvent;
import app.tasks3.ServiceRequest;
import results.Done;
import results.FailedResult;
import results.ResultSupport;
import runners.IndexedRunnable;
import app.sdk.util.SdkUtils;
import app.util2.DiagnosticLogger;
import sdkcore.ResultFailures;
import sdkcore.UserAttributeStore;
import app.core5.AttributeValidator;
import app.core5.IbgLogger;
import app.core5.MessageFormatter;
import app.core5.NetworkStateChecker;
import app.norlavo.ScreenshotStore;
import app.norlavo.SessionReplayManager;
import app.tasks2.DisposableHolder;
import app.http2.SharedUtils;
import splitconfig.SplitConfig;
import app.storage.DatabaseHelper;
import statemachine.StatefulSession;
import storage.EntityTask;
import streams.StreamObserver;
import surveymodel.SurveyQuestion;
import surveypages.SurveyPageFragment;
import app.survey.ui.SurveyDialog;
import tasks.ResultListener;
import tasks.TaskResult;
import apm.traces.ApmTraceWorker;
import transactions.TransactionRunner;
import watchers.RetainListener;

import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.J_2;
import com.google.android.gms.internal.measurement.L2_2;
import com.google.android.gms.internal.measurement.N3_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.instabug.library.ui.custom.InstabugViewPager;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;

import measurement.AppInfoManager;
import measurement.AppMeasurementHost;
import measurement.ConditionalProperty;
import measurement.ConfigManager;
import measurement.ConsentDispatcher;
import measurement.ConsentPreferences;
import measurement.ConsentSettings;
import measurement.ConsentStatus;
import measurement.ConsentTask;
import measurement.ConsentType;
import measurement.ConsentUpdate;
import measurement.DefaultConsentSettings;
import measurement.EventBundle;
import measurement.EventBundleBuffer;
import measurement.EventLogger;
import measurement.EventManager;
import measurement.EventParam;
import measurement.ExperimentFlag;
import measurement.FirstOpenStore;
import measurement.FlagScope;
import measurement.MeasurementContainer;
import measurement.MeasurementFlags;
import measurement.MeasurementLogger;
import measurement.MeasurementMetadata;
import measurement.PackageNameResolver;
import measurement.PreferenceChangeHandler;
import measurement.PreferenceListener;
import measurement.SafeAppId;
import measurement.ServiceConnection;
import measurement.SessionManager2;
import measurement.SessionMonitor;
import measurement.TaskExecutor;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import leakcanary.KeyedWeakReference;

/**
 * Each instance carries one job. The job runs whenever the owning executor or handler calls run(),
 * and it may run more than once if it is submitted again.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run() and toString(). Values 0 to 28 each have their own case in
     * run(); any other value goes to the default branch, which queues argument as a Runnable on an
     * AppMeasurementHost.
     */
    public final int kind;
    /**
     * First operand, whose type depends on kind. For example, it is the future in kind 0, the
     * ConsentDispatcher in kind 23 and the ServiceRequest in kind 22.
     */
    public Object target;
    /**
     * Second operand, whose type also depends on kind. For example, it is the callback in kind 0
     * and the MeasurementContainer in kind 22.
     */
    public Object argument;

    public DispatchTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * The parameter order differs from the three-argument constructor: argument comes second and
     * target comes last, so callers must not swap them.
     */
    public DispatchTask(int kind, Object argument, boolean useMainLooper, Object target) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Builds a kind 21 task. The first FlagScope becomes argument and supplies the package name
     * and config holder that run() uses, while the service object becomes target.
     */
    public DispatchTask(FlagScope flagScope, I_2 referrerService, FlagScope flagScope2) {
        this.kind = 21;
        this.target = referrerService;
        this.argument = flagScope;
    }

    /**
     * Builds a kind 23 task with null operands. Because the fields are public, target must be set
     * to a ConsentDispatcher and argument to a List of ConsentUpdate before run(); otherwise case
     * 23 fails on the null dispatcher.
     */
    public DispatchTask() {
        this.kind = 23;
    }

    /**
     * Sets up the measurement container in a fixed order: session manager, app info, config and
     * event managers first, then the event logger, consent preferences and app identity, and
     * finally consent defaults and app-id reconciliation. Each component throws "Can't initialize
     * twice" if its initialized flag is already set, so this must run only once per container.
     * Each component that completes increments initializedCount, and the total is checked against
     * componentCount before setup continues.
     */
    private void initializeMeasurement() {
        MeasurementContainer container = (MeasurementContainer) argument;
        TaskExecutor executor = container.executor;
        // Confirms the executor is available and that the caller is on its worker thread; every
        // later step assumes that thread.
        MeasurementContainer.requireAvailable(executor);
        executor.checkOnWorker();
        SessionManager2 sessionManager2 = new SessionManager2(container);
        sessionManager2.register();
        container.sessionManager = sessionManager2;
        ServiceRequest request = (ServiceRequest) target;
        // The SDK version comes from the ServiceRequest in target. The timestamp and cached id are
        // cleared before initialize() so the manager starts from zero state.
        long sdkVersion = request.sdkVersion;
        AppInfoManager appInfoManager = new AppInfoManager(container);
        appInfoManager.deviceTimestamp = 0L;
        appInfoManager.cachedId = null;
        appInfoManager.sdkVersion = sdkVersion;
        appInfoManager.initialize();
        container.appInfoManager = appInfoManager;
        ConfigManager configManager = new ConfigManager(container);
        configManager.initialize();
        container.configManager = configManager;
        EventManager eventManager = new EventManager(container);
        eventManager.initialize();
        container.eventManager = eventManager;
        // The event logger keeps a process-wide random id. It must be set before any later step
        // that could use it.
        EventLogger eventLogger = container.utils;
        if (eventLogger.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        eventLogger.checkOnWorker();
        // Draws the id from SecureRandom and redraws once if it gets zero. If the second draw is
        // also zero, only the warning is logged and zero is stored anyway. Example: a first draw
        // of 0 and a second of 42 stores 42.
        Random random = new SecureRandom();
        long nextLong = random.nextLong();
        if (nextLong == 0L) {
            nextLong = random.nextLong();
            if (nextLong == 0L) {
                eventLogger.logger().warning.log("Utils falling back to Random for random id");
            }
        }
        eventLogger.randomId.set(nextLong);
        ((MeasurementContainer) eventLogger.host).initializedCount.incrementAndGet();
        eventLogger.initialized = true;
        ConsentPreferences consentPreferences = container.preferences;
        if (consentPreferences.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        consentPreferences.preferences = ((MeasurementContainer) consentPreferences.host).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // hasBeenOpened keeps the value read before the flag is written. It is false on the very
        // first launch and true on every launch after that.
        consentPreferences.hasBeenOpened = consentPreferences.preferences.getBoolean("has_been_opened", false);
        if (!consentPreferences.hasBeenOpened) {
            SharedPreferences.Editor edit = consentPreferences.preferences.edit();
            edit.putBoolean("has_been_opened", true);
            edit.apply();
        }
        // The flag value is clamped to at least zero, but checkArgument then requires it to be
        // above zero. A flag of 0 or -5 therefore becomes 0 and fails the check instead of
        // disabling the monitor.
        long max = Math.max(0L, ((Long) MeasurementFlags.HEALTH_MONITOR_MAX.get(null)).longValue());
        HealthMonitorConfig healthMonitorConfig = new HealthMonitorConfig();
        healthMonitorConfig.preferences = consentPreferences;
        Checks.checkNotEmpty("health_monitor");
        Checks.checkArgument(max > 0L);
        healthMonitorConfig.startKey = "health_monitor:start";
        healthMonitorConfig.countKey = "health_monitor:count";
        healthMonitorConfig.valueKey = "health_monitor:value";
        healthMonitorConfig.maxSamples = max;
        consentPreferences.healthMonitor = healthMonitorConfig;
        ((MeasurementContainer) consentPreferences.host).initializedCount.incrementAndGet();
        consentPreferences.initialized = true;
        AppInfoManager appInfoManager2 = container.appInfoManager;
        if (appInfoManager2.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        MeasurementContainer appHost = (MeasurementContainer) appInfoManager2.host;
        Context context = appHost.context;
        String customPackage = appHost.customPackage;
        String packageName = context.getPackageName();
        Context context2 = appHost.context;
        PackageManager packageManager = context2.getPackageManager();
        // These defaults remain when PackageManager is null or a lookup fails: installer
        // "unknown", version name "Unknown", version code Integer.MIN_VALUE and an empty fallback
        // app id.
        String fallbackAppId = "";
        String installerPackage = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        if (packageManager == null) {
            MeasurementLogger appLogger = appInfoManager2.logger();
            SafeAppId safeAppId = MeasurementLogger.wrapAppId(packageName);
            appLogger.error.logWithArg(safeAppId, "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
            try {
                // getInstallerPackageName throws IllegalArgumentException for an unknown package.
                // In that case installerPackage keeps "unknown" and only an error is logged.
                installerPackage = packageManager.getInstallerPackageName(packageName);
            } catch (IllegalArgumentException unused) {
                MeasurementLogger appLogger = appInfoManager2.logger();
                SafeAppId safeAppId = MeasurementLogger.wrapAppId(packageName);
                appLogger.error.logWithArg(safeAppId, "Error retrieving app installer package name. appId");
            }
            // Normalises the installer: null becomes "manual_install", com.android.vending becomes
            // an empty string, and any other name is kept as-is.
            if (installerPackage == null) {
                installerPackage = "manual_install";
            } else if ("com.android.vending".equals(installerPackage)) {
                installerPackage = "";
            }
            // appName is used only in the error message below and is not stored on the manager.
            String appName = "Unknown";
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(context2.getPackageName(), 0);
                if (packageInfo != null) {
                    CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
                    appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
                    // versionName is taken as PackageInfo returns it and can be null.
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                }
            } catch (PackageManager.NameNotFoundException unused2) {
                MeasurementLogger appLogger = appInfoManager2.logger();
                SafeAppId safeAppId = MeasurementLogger.wrapAppId(packageName);
                appLogger.error.logWithArgs(safeAppId, "Error retrieving package info. appId, appName", appName);
            }
        }
        appInfoManager2.packageName = packageName;
        appInfoManager2.installerPackage = installerPackage;
        appInfoManager2.versionName = versionName;
        appInfoManager2.versionCode = versionCode;
        appInfoManager2.firstInstallTime = 0L;
        String customAppId = appHost.customAppId;
        // The custom app id is used only when it is non-empty and the host origin is exactly "am".
        boolean useCustomAppId = !TextUtils.isEmpty(customAppId) && "am".equals(appHost.origin);
        // Logs why collection is on or off. Only state 0 counts as enabled; states 1 to 8 have
        // their own messages, and any other value also logs an internal error.
        int collectionState = appHost.getCollectionState();
        switch (collectionState) {
            case 0:
                appInfoManager2.logger().verbose.log("App measurement collection enabled");
                break;
            case 1:
                appInfoManager2.logger().info.log("App measurement deactivated via the manifest");
                break;
            case 2:
                appInfoManager2.logger().verbose.log("App measurement deactivated via the init parameters");
                break;
            case 3:
                appInfoManager2.logger().info.log("App measurement disabled by setAnalyticsCollectionEnabled(false)");
                break;
            case 4:
                appInfoManager2.logger().info.log("App measurement disabled via the manifest");
                break;
            case 5:
                appInfoManager2.logger().verbose.log("App measurement disabled via the init parameters");
                break;
            case 6:
                appInfoManager2.logger().notice.log("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
                break;
            case 7:
                appInfoManager2.logger().info.log("App measurement disabled via the global data collection setting");
                break;
            case 8:
                appInfoManager2.logger().info.log("App measurement disabled due to denied storage consent");
                break;
            default:
                appInfoManager2.logger().info.log("App measurement disabled");
                appInfoManager2.logger().internalError.log("Invalid scion state in identity");
                break;
        }
        boolean collectionEnabled = collectionState == 0;
        // Both ids are cleared first, and admob takes the custom id when allowed. If google_app_id
        // is found below, admob is overwritten again by the admob_app_id resource, which may be
        // null.
        appInfoManager2.gmpAppId = "";
        appInfoManager2.admobAppId = "";
        if (useCustomAppId) {
            appInfoManager2.admobAppId = customAppId;
        }
        try {
            Resources resources = context2.getResources();
            // Looks up string resources in customPackage when it is set, otherwise in the package
            // returned by PackageNameResolver. An identifier of 0 means the resource is absent.
            int identifier = resources.getIdentifier("google_app_id", "string",
                    !TextUtils.isEmpty(customPackage) ? customPackage : PackageNameResolver.resolve(context2));
            String googleAppId;
            if (identifier != 0) {
                try {
                    googleAppId = resources.getString(identifier);
                } catch (Resources.NotFoundException unused) {
                    googleAppId = null;
                }
            } else {
                googleAppId = null;
            }
            // gmpAppId is never null here: a missing or empty resource leaves it as the empty
            // fallback string.
            appInfoManager2.gmpAppId = !TextUtils.isEmpty(googleAppId) ? googleAppId : fallbackAppId;
            if (!TextUtils.isEmpty(googleAppId)) {
                Resources resources2 = context2.getResources();
                int identifier2 = resources2.getIdentifier("admob_app_id", "string",
                        TextUtils.isEmpty(customPackage) ? PackageNameResolver.resolve(context2) : customPackage);
                String admobAppId;
                if (identifier2 != 0) {
                    try {
                        admobAppId = resources2.getString(identifier2);
                    } catch (Resources.NotFoundException unused) {
                        admobAppId = null;
                    }
                } else {
                    admobAppId = null;
                }
                appInfoManager2.admobAppId = admobAppId;
            }
            // The enabled message shows the gmp id, or the admob id when the gmp id is empty.
            if (collectionEnabled) {
                appInfoManager2.logger().verbose.logWithArgs(appInfoManager2.packageName,
                        "App measurement enabled for app package, google app id",
                        TextUtils.isEmpty(appInfoManager2.gmpAppId) ? appInfoManager2.admobAppId : appInfoManager2.gmpAppId);
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException from resource access is only logged. gmpAppId may then
            // still be empty and admobAppId may still hold the custom id.
            MeasurementLogger appLogger = appInfoManager2.logger();
            SafeAppId safeAppId = MeasurementLogger.wrapAppId(packageName);
            appLogger.error.logWithArgs(safeAppId, "Fetching Google App Id failed with exception. appId", e);
        }
        appInfoManager2.safelistedEvents = null;
        MeasurementMetadata hostMetadata = appHost.metadata;
        hostMetadata.getClass();
        // The safelist is an integer resource id stored in the metadata bundle under
        // analytics.safelisted_events. A missing bundle or key leaves the safelist null.
        Checks.checkNotEmpty("analytics.safelisted_events");
        BaseBundle metadataBundle = hostMetadata.getMetadata();
        Integer safelistResource;
        if (metadataBundle == null) {
            hostMetadata.logger().error.log("Failed to load metadata: Metadata bundle is null");
            safelistResource = null;
        } else if (metadataBundle.containsKey("analytics.safelisted_events")) {
            safelistResource = metadataBundle.getInt("analytics.safelisted_events");
        } else {
            safelistResource = null;
        }
        List list;
        if (safelistResource != null) {
            try {
                // Resolves that resource id to a string array. If the resource is missing, the
                // safelist stays null and an error is logged.
                String[] stringArray = ((MeasurementContainer) hostMetadata.host).context.getResources().getStringArray(safelistResource);
                if (stringArray != null) {
                    list = Arrays.asList(stringArray);
                } else {
                    list = null;
                }
            } catch (Resources.NotFoundException e) {
                hostMetadata.logger().error.logWithArg(e, "Failed to load string array from metadata: resource not found");
                list = null;
            }
        } else {
            list = null;
        }
        // An empty list is ignored with a notice. Otherwise every name must pass isValidName: the
        // first invalid name stops the loop and leaves safelistedEvents null. Example:
        // ["purchase","login"] with both valid is stored; ["purchase",""] with an invalid second
        // name is dropped.
        if (list != null) {
            if (list.isEmpty()) {
                appInfoManager2.logger().notice.log("Safelisted event list is empty. Ignoring");
            } else {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        appInfoManager2.safelistedEvents = list;
                        break;
                    }
                    String eventName = (String) it.next();
                    if (!appInfoManager2.utils().isValidName("safelisted event", eventName)) {
                        break;
                    }
                }
            }
        }
        if (packageManager != null) {
            // instantApp is stored as 1 or 0. It is 0 when there is no PackageManager, because the
            // detector is skipped then.
            appInfoManager2.instantApp = InstantAppDetector.isInstantApp(context2) ? 1 : 0;
        } else {
            appInfoManager2.instantApp = 0;
        }
        appHost.initializedCount.incrementAndGet();
        appInfoManager2.initialized = true;
        MeasurementLogger logger = container.logger;
        MeasurementContainer.requireAvailable(logger);
        // The logged version is a fixed constant, and the adb hints are informational log lines
        // only.
        Long version = 95001L;
        LogChannel info = logger.info;
        info.logWithArg(version, "App measurement initialized, version");
        MeasurementContainer.requireAvailable(logger);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String appId = appInfoManager.getAppId();
        // The debug-mode hint is printed only when no custom app id is set, and it uses the id
        // from getAppId().
        boolean noCustomAppId = TextUtils.isEmpty(container.customAppId);
        MeasurementMetadata metadata = container.metadata;
        if (noCustomAppId) {
            if (eventLogger.isDebugApp(appId, metadata.debugAppId)) {
                MeasurementContainer.requireAvailable(logger);
                info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                MeasurementContainer.requireAvailable(logger);
                info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + appId);
            }
        }
        MeasurementContainer.requireAvailable(logger);
        logger.debug.log("Debug-level message logging enabled");
        int componentCount = container.componentCount;
        AtomicInteger initializedCount = container.initializedCount;
        // A mismatch between componentCount and initializedCount is only logged with the expected
        // and actual counts; setup continues either way.
        if (componentCount != initializedCount.get()) {
            MeasurementContainer.requireAvailable(logger);
            Integer expected = container.componentCount;
            Integer actual = initializedCount.get();
            logger.error.logWithArgs(expected, "Not all components initialized", actual);
        }
        // started is set before the consent and receiver steps, so those steps run on a container
        // already marked as started.
        container.started = true;
        // initParams comes from the request and may be null. Its bundle field y carries consent
        // defaults passed at init, and its field w is later used when setting
        // allow_personalized_ads.
        com.google.android.gms.internal.measurement.Y_2 initParams = (com.google.android.gms.internal.measurement.Y_2) request.initParams;
        TaskExecutor executor2 = container.executor;
        MeasurementContainer.requireAvailable(executor2);
        executor2.checkOnWorker();
        N3_2.a();
        // Registers a receiver for the trigger broadcast only when the TRIGGER_RECEIVER flag is on
        // and the logger reports trigger mode 1.
        if (metadata.isEnabled(null, MeasurementFlags.TRIGGER_RECEIVER)) {
            MeasurementContainer.requireInitialized(eventLogger);
            eventLogger.checkOnWorker();
            if (eventLogger.getTriggerMode() == 1L) {
                eventLogger.checkOnWorker();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                MeasurementContainer receiverHost = (MeasurementContainer) eventLogger.host;
                ConfigBroadcastReceiver receiver = new ConfigBroadcastReceiver(receiverHost, 3);
                ContextCompat.registerReceiver(receiverHost.context, receiver, intentFilter, 2);
                eventLogger.logger().debug.log("Registered app receiver");
            }
        }
        MeasurementContainer.requireInitialized(consentPreferences);
        // storedSettings is the consent already persisted. It becomes the fallback when no default
        // below applies.
        ConsentSettings storedSettings = consentPreferences.getConsentSettings();
        L2_2.a();
        ExperimentFlag consentDefaultsFlag = MeasurementFlags.CONSENT_STATUS_DEFAULTS;
        // The consent-defaults flag chooses between tri-state ConsentStatus metadata and plain
        // Boolean metadata; both branches follow the same precedence.
        boolean useConsentStatus = metadata.isEnabled(null, consentDefaultsFlag);
        ConsentType analyticsStorage = ConsentType.ANALYTICS_STORAGE;
        ConsentStatus uninitialized = ConsentStatus.UNINITIALIZED;
        long startTime = container.startTime;
        ConsentDispatcher consentDispatcher = container.consentDispatcher;
        int storedSource = storedSettings.source;
        ConsentSettings consentSettings;
        if (useConsentStatus) {
            ConsentStatus adStorage = metadata.getConsentStatus("google_analytics_default_allow_ad_storage");
            ConsentStatus analytics = metadata.getConsentStatus("google_analytics_default_allow_analytics_storage");
            // First choice: manifest defaults at source -10, used when either value is set and the
            // stored settings allow source -10 to apply.
            if ((adStorage != uninitialized || analytics != uninitialized) && consentPreferences.canApplyConsent(-10)) {
                EnumMap enumMap = new EnumMap<>(ConsentType.class);
                enumMap.put(ConsentType.AD_STORAGE, adStorage);
                enumMap.put(analyticsStorage, analytics);
                consentSettings = new ConsentSettings(enumMap, -10);
            } else if (!TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                // Second choice, reached when a gmp id exists and the stored source is 0, 10, 30
                // or 40. An empty -10 settings is applied directly and consentSettings stays null,
                // so the stored settings are recorded below.
                MeasurementContainer.requireActive(consentDispatcher);
                consentDispatcher.applyConsent(new ConsentSettings(null, null, -10), startTime, false);
                consentSettings = null;
            } else {
                Bundle consentBundle;
                // Third choice, parsed from the init bundle at source 30. It is used only when
                // there is no gmp id, a bundle exists, source 30 may apply, and the parsed
                // settings hold values. Any failing test leaves consentSettings null.
                if (!TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId()) || initParams == null
                        || (consentBundle = initParams.y) == null || !consentPreferences.canApplyConsent(30)
                        || !(consentSettings = ConsentSettings.fromBundle(30, consentBundle)).hasValues()) {
                    consentSettings = null;
                }
            }
        } else {
            // Same precedence as above, using Boolean metadata where null means unset.
            Boolean adStorage = metadata.getBoolean("google_analytics_default_allow_ad_storage");
            Boolean analytics = metadata.getBoolean("google_analytics_default_allow_analytics_storage");
            if ((adStorage != null || analytics != null) && consentPreferences.canApplyConsent(-10)) {
                consentSettings = new ConsentSettings(adStorage, analytics, -10);
            } else if (!TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId())
                    && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                MeasurementContainer.requireActive(consentDispatcher);
                consentDispatcher.applyConsent(new ConsentSettings(null, null, -10), startTime, false);
                consentSettings = null;
            } else {
                Bundle consentBundle;
                if (!TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId()) || initParams == null
                        || (consentBundle = initParams.y) == null || !consentPreferences.canApplyConsent(30)
                        || !(consentSettings = ConsentSettings.fromBundle(30, consentBundle)).hasValues()) {
                    consentSettings = null;
                }
            }
        }
        // Applies the chosen defaults, letting the CONSENT_OVERRIDE flag decide whether they
        // override. When none were chosen, the stored settings are recorded unchanged.
        if (consentSettings != null) {
            MeasurementContainer.requireActive(consentDispatcher);
            consentDispatcher.applyConsent(consentSettings, startTime, metadata.isEnabled(null, MeasurementFlags.CONSENT_OVERRIDE));
        } else {
            consentSettings = storedSettings;
        }
        MeasurementContainer.requireActive(consentDispatcher);
        consentDispatcher.recordConsent(consentSettings);
        consentPreferences.checkOnWorker();
        // Reads the source of the stored DMA consent to decide which DMA defaults may replace it.
        int dmaSource = DefaultConsentSettings.parse(consentPreferences.getPreferences().getString("dma_consent_settings", null)).source;
        L2_2.a();
        // Applies the first DMA default that qualifies. The manifest ad_user_data default at
        // source -10 wins when canReplace allows it, and the break skips every fallback below.
        dmaDefaults: {
            if (metadata.isEnabled(null, consentDefaultsFlag)) {
                ConsentStatus adUserData = metadata.getConsentStatus("google_analytics_default_allow_ad_user_data");
                if (adUserData != uninitialized && ConsentSettings.canReplace(-10, dmaSource)) {
                    MeasurementContainer.requireActive(consentDispatcher);
                    EnumMap enumMap2 = new EnumMap<>(ConsentType.class);
                    enumMap2.put(ConsentType.AD_USER_DATA, adUserData);
                    consentDispatcher.applyDmaConsent(new DefaultConsentSettings(enumMap2, -10, null, null), metadata.isEnabled(null, MeasurementFlags.CONSENT_OVERRIDE));
                    break dmaDefaults;
                }
            } else {
                Boolean adUserData = metadata.getBoolean("google_analytics_default_allow_ad_user_data");
                if (adUserData != null && ConsentSettings.canReplace(-10, dmaSource)) {
                    MeasurementContainer.requireActive(consentDispatcher);
                    consentDispatcher.applyDmaConsent(new DefaultConsentSettings(adUserData, -10, null, null), metadata.isEnabled(null, MeasurementFlags.CONSENT_OVERRIDE));
                    break dmaDefaults;
                }
            }
            // With a gmp id and a stored DMA source of 0 or 30, an empty -10 DMA settings is
            // applied instead.
            if (!TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                MeasurementContainer.requireActive(consentDispatcher);
                consentDispatcher.applyDmaConsent(new DefaultConsentSettings((Boolean) null, -10, (Boolean) null, (String) null), metadata.isEnabled(null, MeasurementFlags.CONSENT_OVERRIDE));
            } else {
                bundleDefaults: {
                    // Without a gmp id, DMA defaults come from the init bundle at source 30 when
                    // canReplace(30, dmaSource) allows it.
                    if (TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId()) && initParams != null) {
                        Bundle consentBundle = initParams.y;
                        if (consentBundle != null && ConsentSettings.canReplace(30, dmaSource)) {
                            DefaultConsentSettings dmaSettings = DefaultConsentSettings.fromBundle(30, consentBundle);
                            // The loop runs until it finds a status other than UNINITIALIZED. If
                            // it runs out of statuses, it breaks out of the labelled block without
                            // applying anything.
                            Iterator it = dmaSettings.statuses.values().iterator();
                            // Only apply the bundle's settings when at least one status is set.
                            do {
                                if (!it.hasNext()) {
                                    break bundleDefaults;
                                }
                            } while ((ConsentStatus) it.next() == uninitialized);
                            MeasurementContainer.requireActive(consentDispatcher);
                            consentDispatcher.applyDmaConsent(dmaSettings, metadata.isEnabled(null, MeasurementFlags.CONSENT_OVERRIDE));
                        }
                    }
                }
                // Independently of the DMA result, the bundle's ad personalization value is
                // written as the allow_personalized_ads user property, but only when no gmp id
                // exists and that preference has never been set.
                if (TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId()) && initParams != null) {
                    Bundle consentBundle = initParams.y;
                    if (consentBundle != null && consentPreferences.personalizedAdsPref.get() == null) {
                        Boolean adPersonalization = DefaultConsentSettings.adPersonalization(consentBundle);
                        if (adPersonalization != null) {
                            MeasurementContainer.requireActive(consentDispatcher);
                            String value = adPersonalization.toString();
                            consentDispatcher.setUserProperty(initParams.w, "allow_personalized_ads", value, false);
                        }
                    }
                }
            }
        }
        Z3_2.t.get();
        if (metadata.isEnabled(null, MeasurementFlags.TCF_CLIENT)) {
            Boolean tcfEnabled = metadata.getBoolean("google_analytics_tcf_data_enabled");
            // A missing google_analytics_tcf_data_enabled entry counts as enabled, so only an
            // explicit false turns the TCF client off while its flag is on.
            if (tcfEnabled == null ? true : tcfEnabled.booleanValue()) {
                MeasurementContainer.requireAvailable(logger);
                logger.debug.log("TCF client enabled.");
                MeasurementContainer.requireActive(consentDispatcher);
                consentDispatcher.checkOnWorker();
                consentDispatcher.logger().debug.log("Register tcfPrefChangeListener.");
                // The handler and listener are created once and reused on later calls.
                // applyTcfData then reads the current TCF values at once instead of waiting for a
                // preference change.
                if (consentDispatcher.preferenceListener == null) {
                    MeasurementContainer dispatcherHost = (MeasurementContainer) consentDispatcher.host;
                    consentDispatcher.preferenceHandler = new PreferenceChangeHandler(consentDispatcher, dispatcherHost, 1);
                    PreferenceListener preferenceListener = new PreferenceListener();
                    preferenceListener.dispatcher = consentDispatcher;
                    consentDispatcher.preferenceListener = preferenceListener;
                }
                consentDispatcher.preferences().getTcfPreferences().registerOnSharedPreferenceChangeListener(consentDispatcher.preferenceListener);
                MeasurementContainer.requireActive(consentDispatcher);
                consentDispatcher.applyTcfData();
            }
        }
        FirstOpenStore firstOpenStore = consentPreferences.firstOpen;
        // First open time is written only when none is stored (zero). An app-id change below can
        // overwrite it.
        if (firstOpenStore.get() == 0L) {
            MeasurementContainer.requireAvailable(logger);
            Long firstOpenTime = startTime;
            logger.verbose.logWithArg(firstOpenTime, "Persisting first open");
            firstOpenStore.set(startTime);
        }
        MeasurementContainer.requireActive(consentDispatcher);
        ReferrerGate referrerGate = consentDispatcher.referrerGate;
        // When the referrer gate is enabled and requests a reset, the stored pending referrer is
        // cleared.
        if (referrerGate.isEnabled() && referrerGate.shouldReset()) {
            ConsentPreferences gatePreferences = ((MeasurementContainer) referrerGate.host).preferences;
            MeasurementContainer.requireInitialized(gatePreferences);
            gatePreferences.pendingReferrer.set(null);
        }
        enabledSetup: {
            // An enabled container reconciles app ids and starts services. Otherwise, if
            // measurement is enabled, it only logs configuration problems.
            if (container.isEnabled()) {
                boolean noGmpAppId = TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId());
                StateCollector stateCollector = consentPreferences.cachedInstanceId;
                appIdCheck: {
                    // Reconciliation is skipped entirely when neither a gmp id nor an admob id is
                    // known.
                    if (noGmpAppId) {
                        AppInfoManager appInfo = container.getAppInfoManager();
                        appInfo.checkInitialized();
                        if (TextUtils.isEmpty(appInfo.admobAppId)) {
                            break appIdCheck;
                        }
                    }
                    container.ensureConfigLoaded();
                    String gmpAppId = container.getAppInfoManager().getGmpAppId();
                    consentPreferences.checkOnWorker();
                    String storedGmpAppId = consentPreferences.getPreferences().getString("gmp_app_id", null);
                    AppInfoManager appInfo2 = container.getAppInfoManager();
                    appInfo2.checkInitialized();
                    String admobAppId = appInfo2.admobAppId;
                    consentPreferences.checkOnWorker();
                    // When the current and stored ids differ, all measurement preferences are
                    // wiped except measurement_enabled. The config is reset, the service is
                    // reconnected, first open is reset to startTime, and the cached instance id is
                    // cleared.
                    if (EventLogger.appIdsChanged(gmpAppId, storedGmpAppId, admobAppId, consentPreferences.getPreferences().getString("admob_app_id", null))) {
                        MeasurementContainer.requireAvailable(logger);
                        logger.info.log("Rechecking which service to use due to a GMP App Id change");
                        consentPreferences.checkOnWorker();
                        consentPreferences.checkOnWorker();
                        Boolean measurementEnabledPref;
                        // measurement_enabled is read before the clear and written back
                        // afterwards. A stored false survives as false, and an absent key stays
                        // absent.
                        if (consentPreferences.getPreferences().contains("measurement_enabled")) {
                            measurementEnabledPref = consentPreferences.getPreferences().getBoolean("measurement_enabled", true);
                        } else {
                            measurementEnabledPref = null;
                        }
                        SharedPreferences.Editor edit3 = consentPreferences.getPreferences().edit();
                        edit3.clear();
                        edit3.apply();
                        if (measurementEnabledPref != null) {
                            consentPreferences.checkOnWorker();
                            SharedPreferences.Editor edit4 = consentPreferences.getPreferences().edit();
                            edit4.putBoolean("measurement_enabled", measurementEnabledPref);
                            edit4.apply();
                        }
                        container.getConfigManager().reset();
                        container.eventManager.clearService();
                        container.eventManager.reconnect();
                        firstOpenStore.set(startTime);
                        stateCollector.set(null);
                    }
                    // The current ids are stored after every check, so the next launch compares
                    // against them.
                    String newGmpAppId = container.getAppInfoManager().getGmpAppId();
                    consentPreferences.checkOnWorker();
                    SharedPreferences.Editor edit5 = consentPreferences.getPreferences().edit();
                    edit5.putString("gmp_app_id", newGmpAppId);
                    edit5.apply();
                    AppInfoManager appInfo3 = container.getAppInfoManager();
                    appInfo3.checkInitialized();
                    String newAdmobAppId = appInfo3.admobAppId;
                    consentPreferences.checkOnWorker();
                    SharedPreferences.Editor edit6 = consentPreferences.getPreferences().edit();
                    edit6.putString("admob_app_id", newAdmobAppId);
                    edit6.apply();
                }
                // Without analytics storage consent, the cached instance id is cleared before it
                // is handed to restoreValue, which then gets null.
                if (!consentPreferences.getConsentSettings().isGranted(analyticsStorage)) {
                    stateCollector.set(null);
                }
                MeasurementContainer.requireActive(consentDispatcher);
                consentDispatcher.restoreValue(stateCollector.get());
                MeasurementContainer.requireInitialized(eventLogger);
                boolean hasRemoteConfig = false;
                // Remote config is detected by loading its class. When the class is absent, any
                // stored feature rollouts are cleared with a warning.
                try {
                    ((MeasurementContainer) eventLogger.host).context.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                    hasRemoteConfig = true;
                } catch (ClassNotFoundException unused) {}
                if (!hasRemoteConfig) {
                    StateCollector rollouts = consentPreferences.featureRollouts;
                    if (!TextUtils.isEmpty(rollouts.get())) {
                        MeasurementContainer.requireAvailable(logger);
                        logger.warning.log("Remote config removed with active feature rollouts");
                        rollouts.set(null);
                    }
                }
                // The service steps below need at least one app id; with neither a gmp id nor an
                // admob id, the labelled block is left here.
                if (TextUtils.isEmpty(container.getAppInfoManager().getGmpAppId())) {
                    AppInfoManager appInfo4 = container.getAppInfoManager();
                    appInfo4.checkInitialized();
                    if (TextUtils.isEmpty(appInfo4.admobAppId)) {
                        break enabledSetup;
                    }
                }
                boolean measurementEnabled = container.isMeasurementEnabled();
                SharedPreferences storedPreferences = consentPreferences.preferences;
                // The deferred-collection preference is written only if absent and collection is
                // not deactivated in metadata. Its value is the inverse of measurementEnabled; for
                // example, enabled true stores false.
                if (storedPreferences == null ? true : !storedPreferences.contains("deferred_analytics_collection")) {
                    Boolean deactivated = metadata.getBoolean("firebase_analytics_collection_deactivated");
                    if (!(deactivated != null && deactivated.booleanValue())) {
                        consentPreferences.setDeferredCollection(!measurementEnabled);
                    }
                }
                if (measurementEnabled) {
                    MeasurementContainer.requireActive(consentDispatcher);
                    consentDispatcher.onMeasurementEnabled();
                }
                // Starts the session tracker, requests the app instance id, and sends the stored
                // default params to the service as an IndexedRunnable of kind 12.
                SessionMonitor sessionMonitor = container.sessionMonitor;
                MeasurementContainer.requireActive(sessionMonitor);
                sessionMonitor.tracker.start();
                container.getEventManager().requestAppInstanceId(new AtomicReference<>());
                EventManager serviceManager = container.getEventManager();
                Bundle defaultParams = consentPreferences.defaultParams.read();
                serviceManager.checkOnWorker();
                serviceManager.checkInitialized();
                EventBundleBuffer appRequest = serviceManager.buildRequest(false);
                serviceManager.runOnService(new IndexedRunnable(serviceManager, appRequest, defaultParams, 12));
            } else {
                if (container.isMeasurementEnabled()) {
                    MeasurementContainer.requireInitialized(eventLogger);
                    // For a disabled container with measurement enabled, this logs missing
                    // INTERNET or ACCESS_NETWORK_STATE permissions and missing receiver or service
                    // components. Uploading is always reported as impossible here.
                    if (!eventLogger.hasPermission("android.permission.INTERNET")) {
                        MeasurementContainer.requireAvailable(logger);
                        logger.error.log("App is missing INTERNET permission");
                    }
                    if (!eventLogger.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                        MeasurementContainer.requireAvailable(logger);
                        logger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                    }
                    Context context3 = container.context;
                    if (!PackageInspector.of(context3).isInstantCaller() && !metadata.skipsComponentCheck()) {
                        if (!EventLogger.isReceiverEnabled(context3)) {
                            MeasurementContainer.requireAvailable(logger);
                            logger.error.log("AppMeasurementReceiver not registered/enabled");
                        }
                        if (!EventLogger.isServiceEnabled(context3)) {
                            MeasurementContainer.requireAvailable(logger);
                            logger.error.log("AppMeasurementService not registered/enabled");
                        }
                    }
                    MeasurementContainer.requireAvailable(logger);
                    logger.error.log("Uploading is not possible. App measurement disabled");
                }
            }
        }
        N3_2.a();
        // Under the same flag and trigger-mode test as the receiver registration, a ConsentTask is
        // started on a new thread with the dispatcher.
        if (metadata.isEnabled(null, MeasurementFlags.TRIGGER_RECEIVER)) {
            MeasurementContainer.requireInitialized(eventLogger);
            eventLogger.checkOnWorker();
            if (eventLogger.getTriggerMode() == 1L) {
                MeasurementContainer.requireActive(consentDispatcher);
                ConsentTask consentTask = new ConsentTask(0);
                consentTask.dispatcher = consentDispatcher;
                new Thread(consentTask).start();
            }
        }
        // Marked done only at the very end, so an exception anywhere above leaves
        // initializationDone unset.
        consentPreferences.initializationDone.set(true);
    }

    @Override
    public final void run() {
        // Every case returns, except case 21, which always ends by throwing IllegalStateException.
        switch (kind) {
            // Kind 0 passes a future's outcome to the callback in argument. A FailureAccess future
            // that is a TrustedResult whose value is a FailureHolder gets onFailure with the
            // stored cause right away. Otherwise the result is read: an ExecutionException is
            // unwrapped to its cause, any other Throwable is passed as-is, and onSuccess runs only
            // when reading succeeds.
            case 0: {
                ListenableResult future = (ListenableResult) target;
                boolean hasFailureAccess = future instanceof FailureAccess;
                ResultCallback callback = (ResultCallback) argument;
                if (hasFailureAccess) {
                    AbstractResult result = (AbstractResult) (FailureAccess) future;
                    result.getClass();
                    Throwable failure;
                    Object state;
                    if (result instanceof TrustedResult && (state = result.value) instanceof FailureHolder) {
                        failure = ((FailureHolder) state).cause;
                    } else {
                        failure = null;
                    }
                    if (failure != null) {
                        callback.onFailure(failure);
                        return;
                    }
                }
                Object value;
                try {
                    value = FutureResultReader.getResult(future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    callback.onFailure(th);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            case 1: {
                // Kind 1 notifies the listener only when the task result holds a non-null
                // SharedStateHolder.
                TaskResult taskResult = (TaskResult) target;
                ResultListener listener = (ResultListener) argument;
                SharedStateHolder sharedStateHolder = (SharedStateHolder) taskResult.result;
                if (sharedStateHolder != null) {
                    listener.onResult(sharedStateHolder);
                }
                return;
            }
            case 2: {
                // Kind 2 stores a user attribute from key target and value argument. A key for
                // which validateKey returns 1 drops the pair, and a null value only logs a
                // warning. Otherwise the pair is stored when AttributeValidator accepts it.
                // Example: ("plan", null) logs a warning and stores nothing.
                ValueHolder holder = ValueHolder.of(new Pair<>((String) target, (String) argument));
                Pair attribute = (Pair) holder.value;
                if (UserAttributeStore.validateKey((String) attribute.first) == 1) {
                    attribute = null;
                }
                holder.value = attribute;
                if (attribute != null) {
                    Object value = attribute.second;
                    if (value == null) {
                        IbgLogger.logWarning("IBG-Core",
                                "Passed null value to UserAttribute key: " + (String) attribute.first
                                + ".Ignoring this attribute.");
                    } else if (AttributeValidator.isValid((String) attribute.first, (String) value)) {
                        UserAttributeStore.put((String) attribute.first, (String) attribute.second);
                    }
                }
                return;
            }
            case 3: {
                // Kind 3 runs an EntityTask for the session entity inside a database transaction
                // with default result 0. getClass on the result throws NullPointerException if the
                // runner returns null.
                DatabaseHolder databaseHolder = ((StorageModule) ((CoreHolder) argument).component).database;
                EntityTask entityTask = new EntityTask(databaseHolder, (SessionEntity) target, 0);
                Integer defaultValue = 0;
                ((Integer) ((TransactionRunner) databaseHolder.transactionRunner).runInTransaction(entityTask, defaultValue)).getClass();
                return;
            }
            case 4: {
                // Kind 4 finishes the announcement activity when at most one activity has been
                // started. Otherwise, for an activity that is not finishing: when u is set, it
                // reads the announcement extra into w and shows it only when the target Bundle is
                // null; when u is clear, it finishes. Exceptions are logged, not thrown.
                int startedCount = ActivityCounter.startedCount();
                AnnouncementActivity activity = (AnnouncementActivity) argument;
                if (startedCount <= 1) {
                    IbgLogger.logError("IBG-Surveys", "Announcement Error: StartedActivitiesCount <= 1");
                    activity.finish();
                } else {
                    try {
                        if (!activity.isFinishing()) {
                            if (activity.u) {
                                AnnouncementItem announcement = (AnnouncementItem) activity.getIntent()
                                        .getSerializableExtra("announcement");
                                activity.w = announcement;
                                if ((Bundle) target == null && announcement != null) {
                                    AnnouncementScreens.show(activity.getSupportFragmentManager(), announcement);
                                }
                            } else {
                                activity.finish();
                            }
                        }
                    } catch (Exception e) {
                        SharedUtils.logException(e, new StringBuilder("Announcement has not been shown due to this error: "),
                                "IBG-Surveys");
                    }
                }
                return;
            }
            case 5: {
                ((StreamObserver) target).onItem((StreamItem) argument);
                return;
            }
            case 6: {
                // Kind 6 delivers the error downstream. The finally clause disposes the worker
                // even when onError throws.
                DelayedObserver delayedObserver = (DelayedObserver) argument;
                try {
                    delayedObserver.downstream.onError((Throwable) target);
                } finally {
                    delayedObserver.worker.dispose();
                }
                return;
            }
            case 7: {
                ((SubscribeTask) argument).source.subscribe((LeafSubscription) target);
                return;
            }
            case 8: {
                ((PooledEntry) target).released = true;
                ((EntryPool) argument).entries.remove((PooledEntry) target);
                return;
            }
            case 9: {
                // Kind 9 hands the pending payload to the static handler along with its processor.
                PendingPayload payload = (PendingPayload) target;
                PayloadProcessor.handle((PayloadProcessor) argument, payload);
                return;
            }
            case 10: {
                // Kind 10 sends the event in target to the analytics client in argument.
                AnalyticsEvent event = (AnalyticsEvent) target;
                ((AnalyticsClient) argument).track(event);
                return;
            }
            case 11: {
                // Kind 11 waits up to 2 seconds for the device id future. On timeout, interruption
                // or failure, it cancels the future and stores a fresh random UUID as the device
                // id, both in memory and under device.id. The latch is counted down and the
                // executor shut down on both paths, so waiters always wake.
                Future future = (Future) target;
                DeviceIdProvider deviceIdProvider = (DeviceIdProvider) argument;
                try {
                    future.get(2L, TimeUnit.SECONDS);
                } catch (Exception e2) {
                    future.cancel(true);
                    String uuid = UUID.randomUUID().toString();
                    deviceIdProvider.setDeviceId(uuid);
                    SharedPreferences.Editor edit = deviceIdProvider.preferences.edit();
                    edit.putString("device.id", uuid);
                    edit.apply();
                }
                deviceIdProvider.latch.countDown();
                deviceIdProvider.executor.shutdownNow();
                return;
            }
            case 12: {
                StatefulSession session = (StatefulSession) argument;
                // Kind 12 skips sessions in state 2 that still have pending items. Otherwise it
                // stops a running config builder, then maps the state ordinal through STATES to
                // resume (1), pause (2) or stop (3); any other mapped value does nothing.
                if (session.state != 2 || session.pendingCount == 0) {
                    SessionController controller = (SessionController) (SessionView) target;
                    SplitConfigBuilder splitConfigBuilder = controller.configBuilder;
                    if (splitConfigBuilder != null && splitConfigBuilder.isRunning()) {
                        controller.configBuilder.stop();
                    }
                    switch (StateSwitchMap.STATES[Ordinals.ordinalOf(session.state)]) {
                        case 1:
                            session.resume();
                            break;
                        case 2:
                            session.pause();
                            break;
                        case 3:
                            session.stop();
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 13: {
                // Kind 13 shows the fragment. If that throws, it pops the back stack, finishes the
                // dialog and logs the error.
                SurveyDialog surveyDialog = (SurveyDialog) argument;
                try {
                    surveyDialog.showFragment((Fragment) target);
                } catch (Exception e3) {
                    surveyDialog.getSupportFragmentManager().popBackStack();
                    surveyDialog.finish();
                    SharedUtils.logException(e3, new StringBuilder("Fragment couldn't save it's state due to: "), "IBG-Surveys");
                }
                return;
            }
            case 14: {
                // Kind 14 needs a survey, a context and a pager. With network available, it calls
                // b() only when the current question's answer is non-empty; without network, it
                // calls a().
                SurveyPageFragment fragment = (SurveyPageFragment) argument;
                if (fragment.survey != null && fragment.getContext() != null) {
                    InstabugViewPager instabugViewPager = (InstabugViewPager) target;
                    if (instabugViewPager != null) {
                        if (NetworkStateChecker.isAvailable(fragment.getContext())) {
                            if (((SurveyQuestion) fragment.survey.questions.get(fragment.currentIndex)).answer != null
                                    && !TextUtils.isEmpty(((SurveyQuestion) fragment.survey.questions.get(fragment.currentIndex)).answer)) {
                                instabugViewPager.b();
                            }
                        } else {
                            instabugViewPager.a();
                        }
                    }
                }
                return;
            }
            case 15: {
                // Kind 15, holding the worker's lock, first drains its reference queue and removes
                // each cleared reference's key from the map. If the given key is still present, it
                // records the current uptime as retained time and walks the listener set.
                ApmTraceWorker apmTraceWorker = (ApmTraceWorker) target;
                String key = (String) argument;
                synchronized (apmTraceWorker) {
                    KeyedWeakReference keyedWeakReference;
                    do {
                        keyedWeakReference = (KeyedWeakReference) ((ReferenceQueue) apmTraceWorker.tertiary).poll();
                        if (keyedWeakReference != null) {
                            ((LinkedHashMap) apmTraceWorker.secondary).remove(keyedWeakReference.getKey());
                        }
                    } while (keyedWeakReference != null);
                    KeyedWeakReference keyedWeakReference2 = (KeyedWeakReference) ((LinkedHashMap) apmTraceWorker.secondary).get(key);
                    if (keyedWeakReference2 != null) {
                        keyedWeakReference2.setRetainedUptimeMillis(SystemClock.uptimeMillis());
                        Iterator it = ((LinkedHashSet) apmTraceWorker.primary).iterator();
                        while (it.hasNext()) {
                            ((RetainListener) it.next()).getClass();
                        }
                    }
                }
                return;
            }
            case 16: {
                // Kind 16 deletes the app_launch rows whose name matches the argument, and only
                // when a database provider exists.
                FeatureFlags featureFlags = (FeatureFlags) target;
                String name = (String) argument;
                DatabaseHelperProvider provider = (DatabaseHelperProvider) ((SdkUtils) featureFlags.first).primary;
                if (provider != null) {
                    DatabaseHelper databaseHelper = provider.getDatabase();
                    databaseHelper.deleteRows("app_launch", "name = ? ", new String[]{name});
                    synchronized (databaseHelper) {}
                }
                return;
            }
            case 17: {
                // Kind 17 deletes the file at the task payload's URI path. The result is false
                // when the URI or path is null or the delete fails. Any Throwable goes to
                // onFailure, and a null callback is tolerated on both paths.
                DeletionCallback deletionCallback = (DeletionCallback) target;
                try {
                    Uri uri = (Uri) ((TaskDispatcher) argument).payload;
                    boolean deleted = uri != null && uri.getPath() != null && new File(uri.getPath()).delete();
                    if (deletionCallback != null) {
                        deletionCallback.onResult(deleted);
                    }
                } catch (Throwable th4) {
                    if (deletionCallback != null) {
                        deletionCallback.onFailure(th4);
                    }
                }
                return;
            }
            case 18: {
                // Kind 18 wraps the screenshot store call in a result. A failure is formatted
                // once, then reported to the diagnostic logger and the IBG-SR log; it is never
                // rethrown.
                Object result;
                try {
                    ScreenshotStore.storeScreenshot((ScreenshotStore) target, (ScreenshotEvent) argument);
                    result = Done.INSTANCE;
                } catch (Throwable th5) {
                    result = ResultFailures.wrap(th5);
                }
                Throwable failure = ResultSupport.exceptionOf(result);
                if (failure != null) {
                    String message = MessageFormatter.format("Failure while storing screenshot", failure);
                    DiagnosticLogger.report(0, message, failure);
                    IbgLogger.logFailure("IBG-SR", message, failure);
                }
                boolean failed = result instanceof FailedResult;
                return;
            }
            case 19: {
                // Kind 19 assigns the pending logs task using the same capture-and-report pattern
                // as kind 18.
                Object result;
                try {
                    ((SessionReplayManager) target).pendingLogsTask = (FutureTask) argument;
                    result = Done.INSTANCE;
                } catch (Throwable th6) {
                    result = ResultFailures.wrap(th6);
                }
                Throwable failure = ResultSupport.exceptionOf(result);
                if (failure != null) {
                    String message = MessageFormatter.format("Failure while setting pending log", failure);
                    DiagnosticLogger.report(0, message, failure);
                    IbgLogger.logFailure("IBG-SR", message, failure);
                }
                boolean failed = result instanceof FailedResult;
                return;
            }
            case 20: {
                // Kind 20 emits SDK_READY_TIMEOUT_REACHED from either handler. A null target makes
                // getClass throw NullPointerException, which reaches the Throwable handler and
                // emits the timeout.
                SdkEvent timeoutEvent = SdkEvent.SDK_READY_TIMEOUT_REACHED;
                StatusEmitter statusEmitter = (StatusEmitter) argument;
                try {
                    // Never taken; keeps the InterruptedException handler valid.
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    ((SplitConfig) target).getClass();
                } catch (InterruptedException e4) {
                    CoreHolder.logDebugFormatted("Waiting before to check if SDK is READY has been interrupted", e4.getMessage());
                    statusEmitter.emit(timeoutEvent);
                } catch (Throwable th7) {
                    CoreHolder.logDebugFormatted("Waiting before to check if SDK is READY interrupted ", th7.getMessage());
                    statusEmitter.emit(timeoutEvent);
                }
                return;
            }
            case 21: {
                // Kind 21 runs on the measurement worker and sends a Bundle holding package_name
                // through the service proxy. A null response and any exception are only logged.
                // After that it checks the worker thread again and always throws
                // IllegalStateException.
                FlagScope flagScope = (FlagScope) argument;
                ConfigHolder configHolder = flagScope.configHolder;
                MeasurementContainer measurementContainer = (MeasurementContainer) configHolder.host;
                TaskExecutor taskExecutor = measurementContainer.executor;
                MeasurementContainer.requireAvailable(taskExecutor);
                taskExecutor.checkOnWorker();
                I_2 referrerService = (I_2) target;
                MeasurementLogger measurementLogger = measurementContainer.logger;
                Bundle bundle = new Bundle();
                bundle.putString("package_name", flagScope.packageName);
                try {
                    J_2 proxy = (J_2) referrerService;
                    Parcel requestParcel = proxy.a();
                    com.google.android.gms.internal.measurement.F.c(requestParcel, bundle);
                    Parcel reply = proxy.K(requestParcel, 1);
                    Bundle response = (Bundle) com.google.android.gms.internal.measurement.F.a(reply, Bundle.CREATOR);
                    reply.recycle();
                    if (response == null) {
                        MeasurementContainer.requireAvailable(measurementLogger);
                        measurementLogger.error.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e5) {
                    MeasurementContainer.requireAvailable(measurementLogger);
                    String message = e5.getMessage();
                    measurementLogger.error.logWithArg(message, "Exception occurred while retrieving the Install Referrer");
                }
                TaskExecutor taskExecutor2 = ((MeasurementContainer) configHolder.host).executor;
                MeasurementContainer.requireAvailable(taskExecutor2);
                taskExecutor2.checkOnWorker();
                throw new IllegalStateException("Unexpected call on client side");
            }
            case 22:
                // Kind 22 uses argument as the MeasurementContainer and target as the
                // ServiceRequest.
                initializeMeasurement();
                return;
            case 23: {
                // Kind 23 acts only on API 30 or higher. It queues each update whose id has no
                // recorded time, or whose timestamp is newer than the recorded one, then processes
                // the queue. Example: with time 100 recorded for id 3, an update at 100 is skipped
                // and one at 101 is queued.
                ConsentDispatcher consentDispatcher = (ConsentDispatcher) target;
                consentDispatcher.checkOnWorker();
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray updateTimes = consentDispatcher.preferences().getConsentUpdateTimes();
                    for (ConsentUpdate update : (List<ConsentUpdate>) argument) {
                        if (updateTimes.contains(update.id) && (Long) updateTimes.get(update.id) >= update.timestamp) {
                            continue;
                        }
                        consentDispatcher.pendingUpdates().add(update);
                    }
                    consentDispatcher.processUpdates();
                }
                return;
            }
            case 24: {
                // Kind 24 clears a conditional property named in the bundle; the name must be
                // non-empty. It only logs when measurement is disabled, and it returns silently if
                // the expired event cannot be built.
                ConsentDispatcher consentDispatcher2 = (ConsentDispatcher) argument;
                consentDispatcher2.checkOnWorker();
                consentDispatcher2.checkInitialized();
                Bundle bundle9 = (Bundle) target;
                String name = bundle9.getString("name");
                Checks.checkNotEmpty(name);
                MeasurementContainer measurementContainer6 = (MeasurementContainer) consentDispatcher2.host;
                if (!measurementContainer6.isMeasurementEnabled()) {
                    consentDispatcher2.logger().verbose.log("Conditional property not cleared since app measurement is disabled");
                } else {
                    EventParam eventParam = new EventParam(0L, null, name, "");
                    EventBundle expiredEvent;
                    try {
                        EventLogger utils = consentDispatcher2.utils();
                        bundle9.getString("app_id");
                        expiredEvent = utils.createEvent(bundle9.getString("expired_event_name"), bundle9.getBundle("expired_event_params"), "",
                                bundle9.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException unused5) {
                        return;
                    }
                    // The property carries an EventParam with an empty value and creation time,
                    // and uses the bundle's trigger, timeout, time-to-live and active fields.
                    ConditionalProperty conditionalProperty = new ConditionalProperty(bundle9.getString("app_id"), "", eventParam, bundle9.getLong("creation_timestamp"),
                            bundle9.getBoolean("active"), bundle9.getString("trigger_event_name"), null,
                            bundle9.getLong("trigger_timeout"), null, bundle9.getLong("time_to_live"), expiredEvent);
                    measurementContainer6.getEventManager().sendConditionalProperty(conditionalProperty);
                }
                return;
            }
            case 25: {
                // Kind 25 returns the session id. It sends null when analytics storage is denied,
                // the session has expired at the current wall-clock time, or the last id is 0. A
                // RemoteException while sending null is only logged.
                ConsentDispatcher consentDispatcher3 = (ConsentDispatcher) argument;
                DisposableHolder sessionComponent = consentDispatcher3.sessionComponent();
                Long sessionId;
                if (!sessionComponent.preferences().getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionComponent.logger().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    ConsentPreferences sessionPreferences = sessionComponent.preferences();
                    ((MeasurementContainer) sessionComponent.host).clock.getClass();
                    if (!sessionPreferences.isSessionExpired(System.currentTimeMillis()) && sessionComponent.preferences().lastSessionId.get() != 0L) {
                        sessionId = sessionComponent.preferences().lastSessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                MeasurementContainer measurementContainer7 = (MeasurementContainer) consentDispatcher3.host;
                com.google.android.gms.internal.measurement.S_2 resultReceiver = (com.google.android.gms.internal.measurement.S_2) target;
                if (sessionId != null) {
                    EventLogger eventLogger2 = measurementContainer7.utils;
                    MeasurementContainer.requireInitialized(eventLogger2);
                    eventLogger2.sendLong(resultReceiver, sessionId);
                } else {
                    try {
                        resultReceiver.h(null);
                    } catch (RemoteException e8) {
                        MeasurementLogger measurementLogger6 = measurementContainer7.logger;
                        MeasurementContainer.requireAvailable(measurementLogger6);
                        measurementLogger6.error.logWithArg(e8, "getSessionId failed with exception");
                    }
                }
                return;
            }
            case 26: {
                // Kind 26 sets the event interceptor. Setting the same instance again, or setting
                // one while none is held, passes; a different interceptor while one is already
                // held fails checkState.
                ConsentDispatcher consentDispatcher4 = ((AppMeasurementDynamiteService) argument).c.consentDispatcher;
                MeasurementContainer.requireActive(consentDispatcher4);
                Request interceptor = (Request) target;
                consentDispatcher4.checkOnWorker();
                consentDispatcher4.checkInitialized();
                Request current = consentDispatcher4.eventInterceptor;
                if (interceptor != current) {
                    Checks.checkState(current == null, "EventInterceptor already set.");
                }
                consentDispatcher4.eventInterceptor = interceptor;
                return;
            }
            case 27: {
                // Kind 27 handles a service disconnect. It clears the held service and reconnects
                // only if a service was held, so a repeated disconnect does nothing.
                EventManager eventManager2 = ((ServiceConnection) argument).manager;
                eventManager2.checkOnWorker();
                if (eventManager2.service != null) {
                    eventManager2.service = null;
                    eventManager2.logger().verbose.logWithArg((ComponentName) target, "Disconnected from device MeasurementService");
                    eventManager2.checkOnWorker();
                    eventManager2.reconnect();
                }
                return;
            }
            case 28: {
                // Kind 28 reports the measurement-enabled override, treating a null override as
                // false.
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) argument;
                EventLogger eventLogger3 = appMeasurementDynamiteService.c.utils;
                MeasurementContainer.requireInitialized(eventLogger3);
                MeasurementContainer measurementContainer8 = appMeasurementDynamiteService.c;
                boolean enabled = measurementContainer8.measurementEnabledOverride != null && measurementContainer8.measurementEnabledOverride;
                eventLogger3.sendBoolean((com.google.android.gms.internal.measurement.S_2) target, enabled);
                return;
            }
            default: {
                // Any other kind queues argument as a Runnable on the host, creating the pending
                // list on first use, and then processes the list on the worker.
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) target;
                appMeasurementHost.checkNotClosed();
                appMeasurementHost.getExecutor().checkOnWorker();
                if (appMeasurementHost.pendingTasks == null) {
                    appMeasurementHost.pendingTasks = new ArrayList<>();
                }
                appMeasurementHost.pendingTasks.add((Runnable) argument);
                appMeasurementHost.processPendingTasks();
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Only kind 0 gets a custom description, built from the class's simple name and the
        // callback in argument through the FeatureFlags and SdkBridge chain. Every other kind uses
        // Object's toString.
        switch (kind) {
            case 0: {
                FeatureFlags featureFlags = new FeatureFlags(DispatchTask.class.getSimpleName(), 28);
                SdkBridge sdkBridge = new SdkBridge();
                ((SdkBridge) featureFlags.last).secondary = sdkBridge;
                featureFlags.last = sdkBridge;
                sdkBridge.primary = (ResultCallback) argument;
                return featureFlags.toString();
            }
            default: {
                return super.toString();
            }
        }
    }
}
