/*
 * Runs one of many background jobs, chosen by an integer task id fixed at construction, so one
 * Runnable type can be handed to executors for bug upload, crash and ANR cleanup and upload,
 * session duration and sync, announcement upkeep, event pruning and a low-memory shutdown. run()
 * reads no input but taskId and reaches its collaborators through static accessors and singletons,
 * so all shared state lives in those holders. Several jobs take class-level or literal locks
 * (CrashLock.class, CrashRepository.class, a string literal) so they serialize with other code on
 * the same monitors. Task 14 queues task 15 onto the session tracker's executor, and ids with no
 * case fall through to a memory check.
 */
package app.background;

import app.core.SharedStateHolder;

import app.dispatch.DispatcherRegistry;
import app.dispatch.FeatureState;
import app.dispatch.SdkCore;

import network.request.BuiltRequest;
import network.request.NameValuePair;
import network.request.RequestBuilder;

import app.core4.ApiInvoker;
import app.core4.AnnouncementResolver;
import app.core4.BugDraftStore;
import app.core4.BugRequestFiller;
import app.core4.EventDispatcher;
import app.core4.RateLimitHandler;

import app.util2.CollectionFactoryKt;
import app.util2.DiagnosticLogger;
import app.util2.FailureWrapper;
import app.util2.MemoryState;

import prefs.PrefsEditorHolder;
import prefs.PrefsStore;

import app.core5.BugMigrationHolder;
import app.core5.IbgLogger;
import app.core5.MapMerger;
import app.core5.MessageFormatter;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.camera.core.processing.DefaultSurfaceProcessor;

import runtime.ResultUnwrapper;
import kotlin.Unit;

import com.instabug.apm.APMPlugin;
import com.instabug.bug.BugReporting;
import com.instabug.featuresrequest.FeaturesRequestPlugin;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.TimeUtils;
import com.instabug.survey.SurveyPlugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import bugmodel.BugEntity;
import bugmodel.BugSyncState;

import announcementmodel.AnnouncementItem;
import targeting.ResolvedTarget;

import announcements.AnnouncementStore;

import app.settings.Request;
import app.settings.SessionConfigLoader;

import app.bugreport.BugReportingPrefs;

import app.db.cursor.StoredValue;

import app.core7.ManagedResource;

import diagnostics.db.DiagnosticsDb;

import app.sdk.util.ApplicationHolder;

import reportdata.Attachment;
import reportdata.ErrorPayload;

import sessionmodel.SessionRecord;
import sessionmodel.SessionTimes;

import attachmentstore.AttachmentCleaner;
import crashsync.CrashUploader;
import sessionflags.DebugFlags;
import sessionsync.SessionCleanup;
import sessionsync.SessionSyncer;

import app.util3.FileFinder;
import app.util3.FileUtils;

import net.IteratorUtils;

import app.report.enums.ModeSwitchMap;
import sdkinfo.SdkMetadata;
import bugcache.ButtonStyleCompanion;

import pendingbugs.PendingBugQueue;
import crashdb.CrashRepository;
import anrdb.AnrRepository;
import crashcleanup.CrashLock;
import sessiontracking.SessionTracker;
import deviceinfo.DeviceUtils;
import net.NullSink;
import app.features.LocationIdle;
import statecollection.StateCollector;
import reportupload.ReportUploader;
import reportqueue.ReportQueue;
import contextnotify.ContextHelper;
import services.Services;
import diagnostics.DiagnosticsFactory;
import crashconfig.CrashFlags;
import crashconfigprovider.CrashFlagsProvider;
import app.di.AppModule;
import app.provider.factories.ConfigFactory;
import app.settings2.StoreConfig;
import storeprovider.StoreConfigProvider;
import logging.LogHelper;
import app.storage.DatabaseHelper;
import databaseprovider.DatabaseHelperProvider;
import anrsync.ANRTracker;
import crashmodel.CrashInfo;

public final class BackgroundTaskRunner implements Runnable {
    /**
     * Selects the job in run(); values 0 to 28 have their own case, and any other value, negative
     * ones included, runs the default low-memory check.
     */
    public final int taskId;

    public BackgroundTaskRunner(int taskId) {
        this.taskId = taskId;
    }

    /**
     * The source argument is ignored and only the task id is kept, so both constructors produce an
     * identical runner.
     */
    public BackgroundTaskRunner(Object source, int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        Throwable exception;
        // Each task id selects one background job.
        switch (taskId) {
            // Bug sync: loads the cached bugs and handles each by its sync state, either sending a
            // new report or finishing the logs or attachments of a bug already sent.
            case 0:
                if (SdkCore.getContext() != null) {
                    Context context = SdkCore.getContext();
                    // Marks syncing as active; the loop rechecks this flag before every bug, so
                    // code that clears it stops the run after the current bug by returning from
                    // run() outright.
                    BugReportingManager.isSyncing = true;
                    // Bugs come from the migration holder's cache for this context, and their
                    // count is logged before any of them is processed.
                    ArrayList bugs = ((ButtonStyleCompanion) BugMigrationHolder.getInstance()).loadCachedBugs(context);
                    IbgLogger.logDebug("IBG-BR", "Found " + bugs.size() + " bugs in cache");
                    for (BugEntity bug : (ArrayList<BugEntity>) bugs) {
                        if (!BugReportingManager.isSyncing) return;
                        if (bug.state.equals(BugSyncState.READY_TO_BE_SENT)) {
                            IbgLogger.logDebug("IBG-BR", "Uploading bug: " + bug);
                            BugReportingManager.instance.getClass();
                            PrefsStore prefs = BugReportingPrefs.getPreferences();
                            // Both timestamps default to 0 when preferences are unavailable, and a
                            // 0 in either one turns the rate-limit check below off.
                            long lastRequest = prefs != null ? prefs.getLong("last_bug_reporting_request_started_at", 0L) : 0L;
                            prefs = BugReportingPrefs.getPreferences();
                            long rateLimitUntil = prefs != null ? prefs.getLong("bug_reporting_rate_limited_until", 0L) : 0L;
                            long now = System.currentTimeMillis();
                            // A bug is rate limited only while now lies strictly between the last
                            // request start and the limit end; e.g. with last=1000 and until=5000,
                            // now=3000 hands the bug to the rate-limit handler, while now=6000 or
                            // now=500 sends it.
                            if (lastRequest != 0L && rateLimitUntil != 0L && now > lastRequest && now < rateLimitUntil) {
                                RateLimitHandler.handleRateLimited(bug, context);
                                IbgLogger.logDebug("IBG-BR", "You've reached the maximum number of requests in Bug Reporting. You can read more about our rate limiting policy at this link: https://docs.instabug.com/docs/rate-limits");
                            } else {
                                now = System.currentTimeMillis();
                                // The start time is stored before the request is built, so the
                                // next bug in this loop is checked against this request; a missing
                                // editor skips the write without any log.
                                SharedPreferences.Editor editor = BugReportingPrefs.getEditor();
                                if (editor != null)
                                    ((PrefsEditorHolder) editor).putLong("last_bug_reporting_request_started_at", now).apply();
                                TaskDispatcher instance = TaskDispatcher.getInstance();
                                SharedStateHolder state = new SharedStateHolder(bug, context);
                                instance.getClass();
                                IbgLogger.logDebug("IBG-BR", "Reporting bug request started");
                                // Builds a POST to /bugs carrying the payload fields, title,
                                // attachment count, categories, an optional connection-delay time,
                                // the merged payload and store params, and a conditional
                                // reported_at.
                                RequestBuilder requestBuilder = new RequestBuilder();
                                requestBuilder.baseUrl = "/bugs";
                                requestBuilder.method = "POST";
                                BugRequestFiller.populateRequest(requestBuilder, bug.errorPayload);
                                String title = bug.title;
                                requestBuilder.addParam(new NameValuePair("title", title));
                                Integer attachmentsCount = ((CopyOnWriteArrayList) bug.getAttachments()).size();
                                requestBuilder.addParam(new NameValuePair("attachments_count", attachmentsCount));
                                ArrayList categories = bug.categories;
                                StringBuilder sb = new StringBuilder();
                                // Joins categories with commas: the loop writes every entry but
                                // the last, each followed by a comma, and the final entry comes
                                // from the call below; a null or empty list leaves the parameter
                                // as an empty string.
                                if (categories != null && categories.size() != 0) {
                                    for (int j = 0; j < categories.size() - 1; j++) {
                                        sb.append((String) categories.get(j));
                                        sb.append(",");
                                    }
                                    sb.append((String) androidx.compose.foundation.text.b_2.j(categories, 1));
                                }
                                String str = sb.toString();
                                requestBuilder.addParam(new NameValuePair("categories", str));
                                // Only the presence of a connection delay is checked; the value
                                // sent is the current time, not the stored delay.
                                if (bug.connectionDelay != null) {
                                    Long currentTime = System.currentTimeMillis();
                                    requestBuilder.addParam(new NameValuePair("connection_delay_reported_at", currentTime));
                                }
                                ErrorPayload payload = bug.errorPayload;
                                if (payload != null) {
                                    // Payload params are merged with the store config params and
                                    // each merged entry becomes its own request parameter; with no
                                    // payload, neither set is added.
                                    Map map = payload.getParams(true);
                                    StoreConfig config = (StoreConfig) StoreConfigProvider.getConfig();
                                    Map merged = MapMerger.mergeMaps(map, config.getParams());
                                    Set entries = merged.entrySet();
                                    Iterator iterator = entries.iterator();
                                    while (iterator.hasNext()) {
                                        Map.Entry entry = (Map.Entry) iterator.next();
                                        String key = (String) entry.getKey();
                                        Object value = entry.getValue();
                                        requestBuilder.addParam(new NameValuePair(key, value));
                                    }
                                }
                                ErrorPayload payload2 = bug.errorPayload;
                                // reported_at is considered only when there is no payload, the
                                // payload is incomplete, or its duration is 0.
                                if (payload2 == null || payload2.isIncomplete || payload2.duration == 0L) {
                                    try {
                                        Long reportedAt = null;
                                        if (bug.reportedAt != null)
                                            reportedAt = Long.parseLong((String) bug.reportedAt);
                                        long beAt = reportedAt != null ? reportedAt : 0L;
                                        if (beAt != 0L) {
                                            Long reportedAt2 = beAt;
                                            requestBuilder.addParam(new NameValuePair("reported_at", reportedAt2));
                                        }
                                    } catch (Exception e) {
                                        DiagnosticLogger.log(0, "Failed to update reported_at in bug reporting request.", e);
                                    }
                                }
                                BuiltRequest builtRequest = requestBuilder.build();
                                // The built request is executed by the dispatcher's target network
                                // manager, with a callback built from the bug's shared state and
                                // the context.
                                Request callback = new Request(state, context);
                                ((NetworkManager) instance.target).doRequestOnSameThread(1, builtRequest, callback);
                            }
                        } else if (bug.state.equals(BugSyncState.LOGS_READY_TO_BE_UPLOADED)) {
                            // Bugs already sent but with pending logs or attachments skip the
                            // report request and go straight to the matching upload step; bugs in
                            // any other state are left untouched.
                            IbgLogger.logWarn("IBG-BR", "Bug: " + bug + " already uploaded but has unsent logs, uploading now");
                            BugReportingManager.uploadLogs(bug, context);
                        } else if (bug.state.equals(BugSyncState.ATTACHMENTS_READY_TO_BE_UPLOADED)) {
                            IbgLogger.logWarn("IBG-BR", "Bug: " + bug + " already uploaded but has unsent attachments, uploading now");
                            BugReportingManager.uploadAttachments(bug, context);
                        }
                    }
                } else {
                    // Without an application context, no bugs are loaded and the sync flag is not
                    // set.
                    IbgLogger.logDebug("IBG-BR", "Context was null during Bugs syncing");
                }
                break;

            // Computes a welcome-message state from a mode lookup and passes it to the declared
            // method setWelcomeMessageState(int) of BugReporting by reflection.
            case 1:
                try {
                    int mode = ModeSwitchMap.modes[IteratorUtils.fromCode(3)];
                    int welcomeValue = 0;
                    // Maps mode 2 to state 1, mode 3 to state 2, and every other mode to 0.
                    switch (mode) {
                        case 2:
                            welcomeValue = 1;
                            break;
                        case 3:
                            welcomeValue = 2;
                            break;
                        default:
                            welcomeValue = 0;
                            break;
                    }
                    Class[] paramTypes = {Integer.TYPE};
                    Method method = BugReporting.class.getDeclaredMethod("setWelcomeMessageState", paramTypes);
                    // Access checks are lifted only for this call; if invoke throws, control jumps
                    // to the catch below and setAccessible(false) is skipped.
                    method.setAccessible(true);
                    Object[] args = {welcomeValue};
                    method.invoke(BugReporting.class, args);
                    method.setAccessible(false);
                } catch (Exception e) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("something went wrong while calling by reflection class not found ");
                    LogHelper.logException(e, sb, "IBG-Core");
                }
                break;

            case 2: {
                File cacheDir = ConfigFactory.getInstance().getCacheDirectory();
                if (cacheDir != null) {
                    ArrayList files = FileUtils.listFiles(cacheDir);
                    for (Object obj : files) {
                        File file = (File) obj;
                        if (!FileFinder.isExcluded(file.getPath())) {
                            file.getPath();
                        }
                    }
                }
                break;
            }

            case 3:
                try {
                    BugReporting.a();
                } catch (Exception e) {
                    ApiInvoker.logError("BugReporting.getUsageExceeded", e);
                }
                break;

            // Flushes the pending bug queue only when the draft store holds at least one entry.
            case 4:
                if (!BugDraftStore.getAll().isEmpty()) {
                    PendingBugQueue.getInstance().flush();
                }
                break;

            // Re-resolves the target of every stored announcement for the current SDK version and
            // rewrites the store with only the announcements that resolved.
            case 5: {
                ArrayList announcements = AnnouncementStore.getAll();
                if (!announcements.isEmpty()) {
                    String sdkVersion = SdkMetadata.getVersion();
                    ArrayList toKeep = new ArrayList();
                    for (Object obj : announcements) {
                        AnnouncementItem item = (AnnouncementItem) obj;
                        // A null target drops the announcement; e.g. three stored items with one
                        // unresolved leave two in the saved list.
                        ResolvedTarget target = AnnouncementResolver.resolveTarget(1, item.id, sdkVersion);
                        if (target != null) {
                            item.target = target;
                            toKeep.add(item);
                        }
                    }
                    if (!announcements.isEmpty()) {
                        AnnouncementStore.saveAll(toKeep);
                    }
                }
                break;
            }

            // Clears the pending ManagedResource instance held in its static field.
            case 6:
                ManagedResource.pendingInstance = null;
                break;

            case 7: {
                Object callbackResult = null;
                try {
                    NullSink sink = NullSink.instance;
                    // Errors while reading the crash flags are captured as a failure value instead
                    // of thrown, and then logged below under IBG-CR.
                    CrashFlags crashFlags = (CrashFlags) CrashFlagsProvider.getInstance();
                    Object cfg = null;
                    if (((Boolean) crashFlags.callbackEnabledDelegate.getValue(crashFlags, CrashFlags.delegatedProperties[1])).booleanValue())
                        cfg = sink;
                    if (cfg != null) {
                        AppModule appModule = AppModule.instance;
                    }
                } catch (Throwable e) {
                    callbackResult = FailureWrapper.failure(e);
                }
                Throwable caught = ResultUnwrapper.exceptionOrNull(callbackResult);
                Throwable forAnnotation = caught;
                if (caught != null)
                    IbgLogger.logError("IBG-CR", "Something went wrong while calling OnCrashSentCallback", forAnnotation);
                break;
            }

            case 8:
                EventDispatcher.dispatch(LocationIdle.instance);
                break;

            // Crash upkeep: removes crash state files that match no known crash, trims stored
            // incidents, then flushes the crash uploader if any crash is stored.
            case 9: {
                // Holding CrashLock.class serializes this scan with tasks 10 and 13, which lock
                // the same class while touching state files.
                synchronized (CrashLock.class) {
                    ArrayList staleFiles = FileFinder.findFiles("files:crash_state:");
                    if (!staleFiles.isEmpty()) {
                        IbgLogger.logWarn("IBG-CR", "Found " + staleFiles.size() + " stale crash state files on disk, cleaning ...");
                        ArrayList activeCrashes = CrashRepository.getActiveCrashIds();
                        // Each stale file is checked against all active crash ids; it is kept as
                        // soon as any id contains the file's suffix, and deleted once the ids run
                        // out without a match.
                        Iterator fileIt = staleFiles.iterator();
                        while (fileIt.hasNext()) {
                            File file = (File) fileIt.next();
                            try {
                                Iterator activeIt = activeCrashes.iterator();
                                while (true) {
                                    if (activeIt.hasNext()) {
                                        // The suffix starts 12 characters after the start of
                                        // crash_state, skipping the 11-character marker and one
                                        // separator; e.g. crash_state_abc123 gives abc123, and the
                                        // file is kept if an active id contains that.
                                        String id = (String) activeIt.next();
                                        // Files that still belong to a known crash are kept.
                                        if (id.contains(file.getName().substring(file.getName().indexOf("crash_state") + 12)))
                                            break;
                                    } else {
                                        // Deletion results are only logged; a file that cannot be
                                        // deleted stays on disk and is found again on the next
                                        // run.
                                        if (file.delete())
                                            IbgLogger.logWarn("IBG-CR", "file " + file.getName() + " is deleted");
                                        else
                                            IbgLogger.logWarn("IBG-CR", "file " + file.getName() + " is not deleted");
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                // A failure on one file is logged, and the loop moves on to the
                                // next file.
                                IbgLogger.logDebugError("IBG-CR", "Error: " + e.getMessage() + " while cleaning stale ANR state files");
                                DiagnosticLogger.log(0, "can't clean Stale Crashes State Files", e);
                            }
                        }
                    }
                }
                // Trimming and the upload flush only happen when at least one crash row exists.
                long crashCount = CrashRepository.countCrashes();
                if (crashCount > 0) {
                    synchronized (CrashRepository.class) {
                        IbgLogger.logDebug("IBG-CR", "Inserting crash to DB");
                        DatabaseHelper helper = DatabaseHelperProvider.getInstance().getHelper();
                        try {
                            // Trims both incident kinds, selected by the boolean, passing 100 for
                            // each, on the shared database helper while holding the
                            // CrashRepository.class lock.
                            CrashRepository.trimIncidents(true, 100, helper);
                            CrashRepository.trimIncidents(false, 100, helper);
                        } catch (Throwable e) {
                            // A trim failure is logged and does not stop the uploader flush below;
                            // only a failure inside that logging is rethrown.
                            try {
                                StringBuilder sb = new StringBuilder();
                                sb.append("Error ");
                                sb.append(e.getMessage());
                                sb.append(" while trimming incidents.");
                                IbgLogger.logDebugError("IBG-CR", sb.toString());
                            } catch (Throwable e2) {
                                synchronized (helper) {
                                }
                                throw e2;
                            }
                        }
                        synchronized (helper) {
                        }
                    }
                    // Runs after the CrashRepository.class lock is released, so the flush does not
                    // hold that lock.
                    CrashUploader.getInstance().flush();
                }
                break;
            }

            // ANR upkeep: runs the same stale-file cleanup as the crash task, but for anr_state
            // files, then flushes the ANR tracker when anrs_table holds rows.
            case 10: {
                synchronized (CrashLock.class) {
                    ArrayList staleFiles = FileFinder.findFiles("files:anr_state:");
                    if (!staleFiles.isEmpty()) {
                        IbgLogger.logWarn("IBG-CR", "Found " + staleFiles.size() + " stale ANR state files on disk, cleaning ...");
                        ArrayList activeAnrs = AnrRepository.getActiveAnrIds();
                        Iterator fileIt = staleFiles.iterator();
                        while (fileIt.hasNext()) {
                            File file = (File) fileIt.next();
                            try {
                                Iterator activeIt = activeAnrs.iterator();
                                while (true) {
                                    if (activeIt.hasNext()) {
                                        // The suffix starts 10 characters after the start of
                                        // anr_state, skipping the 9-character marker and one
                                        // separator; null ids are passed over instead of being
                                        // matched.
                                        String id = (String) activeIt.next();
                                        // Files that still belong to a known ANR are kept.
                                        if (id != null && id.contains(file.getName().substring(file.getName().indexOf("anr_state") + 10)))
                                            break;
                                    } else {
                                        if (file.delete())
                                            IbgLogger.logWarn("IBG-CR", "file " + file.getName() + " is deleted");
                                        else
                                            IbgLogger.logWarn("IBG-CR", "file " + file.getName() + " is not deleted");
                                        break;
                                    }
                                }
                            } catch (Exception e) {
                                IbgLogger.logDebugError("IBG-CR", "Error: " + e.getMessage() + " while cleaning stale ANR state files");
                                DiagnosticLogger.log(0, "can't clean Stale ANR State Files", e);
                            }
                        }
                    }
                }
                DatabaseHelper helper2 = DatabaseHelperProvider.getInstance().getHelper();
                // Counts rows in anrs_table; the tracker is flushed only when the count is
                // positive.
                int count = (int) helper2.countRows("anrs_table");
                synchronized (helper2) {
                }
                if (count > 0)
                    ANRTracker.getInstance().flush();
                break;
            }

            case 11:
                DeviceUtils.setCaptureEnabled(true);
                break;

            // Uploads stored crashes and then their attachments; an exception in the first call
            // skips the second, and either failure is only logged.
            case 12:
                if (SdkCore.getContext() != null) {
                    try {
                        CrashUploader.uploadCrashes(SdkCore.getContext());
                        CrashUploader.uploadCrashAttachments(SdkCore.getContext());
                    } catch (Exception e) {
                        IbgLogger.logError("IBG-CR", "Error " + e.getMessage() + "occurred while uploading crashes", e);
                    }
                } else {
                    IbgLogger.logDebug("IBG-CR", "Context was null while uploading Crashes");
                }
                break;

            // Deletes every stored crash together with its state file, attachment files and
            // attachment rows, taking ids from the front of the list.
            case 13:
                if (SdkCore.getContext() != null) {
                    ArrayList ids = CrashRepository.listAllCrashIds();
                    // Every path through the body removes index 0, so the loop ends after one pass
                    // per id; e.g. ids [a, b] take two passes whether or not each crash loads.
                    while (ids.size() > 0) {
                        String id = (String) ids.get(0);
                        CrashInfo crash = CrashRepository.getCrash(SdkCore.getContext(), id);
                        if (crash == null) {
                            // An id whose crash cannot be loaded is logged and dropped without
                            // touching any files or rows.
                            IbgLogger.logDebugError("IBG-CR", "Something went wrong while retrieving crash " + id + " while deleting all crashes");
                            ids.remove(0);
                            continue;
                        }

                        ErrorPayload payload = crash.payload;
                        if (payload != null) {
                            Uri uri = payload.uri;
                            if (uri != null) {
                                // The state file at the payload URI's path is deleted under
                                // CrashLock.class, and only while a context is still present; a
                                // delete error is logged and the cleanup continues.
                                synchronized (CrashLock.class) {
                                    if (SdkCore.getContext() != null) {
                                        try {
                                            if (uri.getPath() != null) {
                                                String path = uri.getPath();
                                                File file = new File(path);
                                                file.delete();
                                            }
                                        } catch (Throwable e) {
                                            // Rethrowing into typed catches lets both an Exception
                                            // and an OutOfMemoryError be logged through one
                                            // variable; any other Error leaves this block.
                                            try {
                                                throw e;
                                            } catch (Exception e2) {
                                                exception = e2;
                                            } catch (OutOfMemoryError e2) {
                                                exception = e2;
                                            }
                                            DiagnosticLogger.log(0, "crash state file couldn't be removed", exception);
                                        }
                                    }
                                }
                            }
                        }

                        // Attachments lacking a file path or type are skipped; the rest have their
                        // file deleted and their row removed.
                        synchronized (CrashLock.class) {
                            ArrayList attachments = crash.attachments.attachments;
                            for (Object obj : attachments) {
                                Attachment attachment = (Attachment) obj;
                                if (attachment.filePath != null && attachment.attachmentType != null) {
                                    String filePath = attachment.filePath;
                                    File attachmentFile = new File(filePath);
                                    attachmentFile.delete();
                                    long attachmentId = attachment.attachmentId;
                                    // With an id of -1, the row is removed by type and owning
                                    // crash id instead; if the crash id is also null, the failure
                                    // is only logged.
                                    if (attachmentId != -1L) {
                                        AttachmentCleaner.deleteById(attachmentId);
                                    } else {
                                        String crashId = crash.id;
                                        if (crashId != null) {
                                            AttachmentCleaner.deleteByType(attachment.attachmentType, crashId);
                                        } else {
                                            IbgLogger.logDebugError("CrashCleanupUtils", "Couldn't delete attachments: crash.getId() is null");
                                        }
                                    }
                                }
                            }
                        }

                        // The crash row is deleted last, after its files and attachments; a null
                        // crash id leaves the row in place, but the id is still removed from the
                        // list.
                        String crashIdForDelete = crash.id;
                        if (crashIdForDelete != null)
                            CrashRepository.deleteCrash(crashIdForDelete);
                        ids.remove(0);
                    }
                }
                break;

            // Hands task 15 to the session tracker's lazily created executor instead of running
            // the duration update inline.
            case 14: {
                SessionTracker tracker = SessionTracker.instance;
                Executor executor = (Executor) SessionTracker.executorLazy.getValue();
                executor.execute(new BackgroundTaskRunner(15));
                break;
            }

            // Stores the current session's elapsed time in the ibg_session_duration preferences,
            // under the session's key.
            case 15: {
                SessionTracker tracker = SessionTracker.instance;
                Object updateResult = null;
                try {
                    SessionRecord session = SessionTracker.currentSession;
                    if (session != null) {
                        SessionTimes times = session.times;
                        // An active session measures from its start time, otherwise from its end
                        // time; e.g. a start of 2000000 with a current microsecond timestamp of
                        // 5000000 stores 3000000.
                        long start = times.isActive() ? times.startTime : times.endTime;
                        long adjusted = TimeUtils.currentTimeStampMicroSeconds() - start;
                        // A negative difference, meaning the reference time lies after the current
                        // timestamp, is discarded and nothing is written.
                        Number duration = adjusted >= 0L ? adjusted : null;
                        if (duration != null) {
                            long dur = duration.longValue();
                            DebugFlags debugFlags = DebugFlags.instance;
                            Context context = SdkCore.getContext();
                            // With no context, preferences or editor, the write is skipped without
                            // a log, because updateResult stays null.
                            SharedPreferences sp = context != null ?
                                    context.getSharedPreferences("ibg_session_duration", 0) : null;
                            SharedPreferences.Editor editor = sp != null ? sp.edit() : null;
                            if (editor != null) {
                                SharedPreferences.Editor putResult = editor.putLong(session.key, dur);
                                if (putResult != null) {
                                    putResult.apply();
                                    updateResult = Unit.INSTANCE;
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    updateResult = FailureWrapper.failure(e);
                }
                // Only a captured Throwable produces output, logged both to the diagnostic log and
                // under IBG-Core with the same formatted message.
                Throwable forAnnotation = ResultUnwrapper.exceptionOrNull(updateResult);
                if (forAnnotation != null) {
                    String msg = MessageFormatter.format("Something went wrong while updating session duration", forAnnotation);
                    DiagnosticLogger.log(0, msg, forAnnotation);
                    IbgLogger.logError("IBG-Core", msg, forAnnotation);
                }
                break;
            }

            // Syncs sessions and then cleans them up, in that order; an exception from the sync
            // skips the cleanup and is logged the same way as a duration-update failure.
            case 16: {
                Object syncResult;
                try {
                    DebugFlags debugFlags = DebugFlags.instance;
                    SessionSyncer.syncSessions();
                    SessionCleanup.cleanupSessions();
                    syncResult = Unit.INSTANCE;
                } catch (Throwable e) {
                    syncResult = FailureWrapper.failure(e);
                }
                Throwable forAnnotation = ResultUnwrapper.exceptionOrNull(syncResult);
                if (forAnnotation != null) {
                    String msg = MessageFormatter.format("Something Went Wrong while syncing Sessions", forAnnotation);
                    DiagnosticLogger.log(0, msg, forAnnotation);
                    IbgLogger.logError("IBG-Core", msg, forAnnotation);
                }
                break;
            }

            case 17:
                DefaultSurfaceProcessor.a();
                break;

            case 18:
                break;

            case 19:
                APMPlugin.b();
                break;

            // Flushes the report uploader only when pending reports or pending attachments exist.
            case 20: {
                ArrayList reports = ReportQueue.getPendingReports();
                ArrayList attachments = ReportQueue.getPendingAttachments();
                if (!reports.isEmpty() || !attachments.isEmpty()) {
                    ReportUploader uploader = ReportUploader.getInstance();
                    uploader.flush();
                }
                break;
            }

            case 21:
                SurveyPlugin.e();
                break;

            // Resets the retry count of every stored announcement to 0 and writes each one back
            // separately.
            case 22: {
                ArrayList announcements = AnnouncementStore.getAll();
                Iterator it = announcements.iterator();
                while (it.hasNext()) {
                    AnnouncementItem item = (AnnouncementItem) it.next();
                    item.retryCount = 0;
                    AnnouncementStore.update(item);
                }
                break;
            }

            // Starts services first, then passes the current context, which may be null, to the
            // context helper.
            case 23: {
                Services services = Services.instance;
                Services.startServices();
                ContextHelper.notifyContext(0, SdkCore.getContext());
                break;
            }

            case 24:
                FeaturesRequestPlugin.b();
                break;

            // Deletes the sdk_events rows whose count column equals 0, passed as a bound string
            // argument.
            case 25:
            {
                // Locks on a string literal; literals are interned, so any code locking the same
                // literal text shares this monitor.
                synchronized ("sdk_events_lock") {
                    DiagnosticsDb db = (DiagnosticsDb) ((ApplicationHolder) DiagnosticsFactory.instance.getDiagnostics().applicationHolder).diagnosticsDb;
                    String table = "sdk_events";
                    String where = "count=? ";
                    db.delete(table, where, CollectionFactoryKt.singletonList2(new StoredValue("0", true)));
                }
                break;
            }

            case 26: {
                // The singleton is fetched only for getClass(), which throws a
                // NullPointerException if it is null; the collection itself runs through the
                // static collectState.
                StateCollector collector = StateCollector.getInstance();
                collector.getClass();
                StateCollector.collectState();
                break;
            }

            // Records the current wall-clock time as ib_last_foreground_time; commit writes
            // synchronously, unlike the apply calls used elsewhere in this runner.
            case 27: {
                SessionConfigLoader configLoader = SessionConfigLoader.getInstance();
                long now = System.currentTimeMillis();
                configLoader.getClass();
                if (Request.getPrefsHolder() != null) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) Request.getPrefsHolder().editor;
                    if (editor != null)
                        editor.putLong("ib_last_foreground_time", now).commit();
                }
                break;
            }

            case 28:
                DispatcherRegistry.getInstance().flush();
                break;

            // For any unlisted id, checks the DISABLE_ON_LOW_MEMORY feature; when it reports
            // ENABLED, this logs, disables the SDK and sets MemoryState.lowMemory.
            default: {
                SessionConfigLoader.getInstance().getClass();
                if (SessionConfigLoader.getFeatureState("DISABLE_ON_LOW_MEMORY", false) == FeatureState.ENABLED) {
                    DiagnosticLogger.log(1, "Disabling Instabug temporaily",
                            new com.instabug.library.internal.utils.memory.b_2("Device is running low on memory"));
                    SdkCore.disable();
                    MemoryState.lowMemory = true;
                }
                break;
            }
        }
    }
}
