/*
 * Runs one screen-capture session and also turns incoming chat-message JSON into stored messages
 * and listener notifications. getInstance lazily builds a singleton, while the long constructor
 * resolves an .mp4 output path, gets a MediaProjection from the consent result, starts a
 * ScreenRecorder on its own HandlerThread, sets running and mutes the microphone. stopRecording
 * clears running and stops the projection and recorder; finishRecording then hands the file to an
 * attachment holder or the state collector and stops the foreground service. The fields are typed
 * Object and hold different kinds of values depending on the constructor, so each method casts
 * them to the type it expects. The static applyTtl and processNewMessages persist a TTL preference
 * and parse, filter, cache and dispatch new messages.
 */
package app.messaging;

import app.dispatch.EventConsumer;
import app.dispatch.SdkCore;
import app.dispatch.TaggedHolder;

import app.core.state.IoPool;

import app.core5.DeskSheetStatus;
import app.core5.DeviceInfo2;
import app.core5.IbgLogger;
import app.core5.TimestampParser;

import app.collector.StateCollector;

import app.util2.ConnectivityChecker;
import app.util2.PolygonGeometry;

import app.prefs.PrefsEditorHolder;
import app.prefs.PrefsStore;

import app.attachments.AttachmentDirectory;

import app.tasks4.CompletionRunnable;

import tasks.TaskRunnable;

import app.reporting.ActivityTracker;

import chat.MultiTypeHandler;

import app.instabug.recording.AttachmentCleaner;

import app.settings.SdkSettings;
import app.settings.SessionConfigLoader;

import app.http2.SharedUtils;

import app.chat.model.ChatMessage;
import app.chat.model.MessageAction;
import app.chat.model.MessageAttachment;
import app.chat.model.ChatThread;

import app.chat.store.ChatCacheStore;

import app.chat.cache.ChatCache;

import app.files.FileHolder;
import app.files.PickerResult;

import app.migration.BugMigrationState;

import app.metadata.SdkMetadata;

import net.IteratorUtils;

import app.looper.RecorderHandler;

import app.recorder.ScreenRecorder;
import app.recorder.TaskRunner;
import app.recorder.VideoSize;

import app.timer.RecordingTimer;

import app.ticker.TickRunnable;

import app.executor.ExecutorProvider;

import app.events.EventSink;

import app.callbacks.RecordingCallback;

import com.instabug.bug.internal.video.ScreenRecordingService;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenRecordingController {
    /**
     * Shared singleton; it stays null until getInstance finds an SdkCore context.
     */
    public static volatile ScreenRecordingController instance;
    /**
     * The recording constructor stores a Context here, while rescheduleSync reads the same field
     * as a Handler.
     */
    public Object context;
    /**
     * The recording constructor stores a MultiTypeHandler whose target is the
     * ScreenRecordingService; rescheduleSync reads this field as a TaskRunnable.
     */
    public Object recordingService;

    /**
     * Copied from the auto-recording flag. It picks the timestamped file and optional audio, and
     * decides where finishRecording delivers the file; handleSyncFailure clears it, and
     * rescheduleSync only posts while it is false.
     */
    public boolean videoEnabled = false;


    /**
     * Absolute path String of the .mp4 that the recorder writes and finishRecording reads back.
     */
    public Object outputPath;
    /**
     * Holds a TaggedHolder after the single-argument constructor, or a MediaProjection (null if no
     * projection manager) after the recording constructor.
     */
    public Object mediaProjection;
    /**
     * Holds either an EventConsumer or the ScreenRecorder; stopRecording sets it to null once the
     * recorder is stopped.
     */
    public Object recorder;
    /**
     * True between the recorder start and stopRecording; writes happen under this instance's lock
     * so handleRecordingEvent sees a consistent value.
     */
    public boolean running = false;

    /**
     * The method is synchronized, so at most one instance is built; it returns null while SdkCore
     * has no context, and a later call retries.
     */
    public static synchronized ScreenRecordingController getInstance() {
        if (instance == null) {
            if (SdkCore.getContext() != null) {
                final Context context = SdkCore.getContext();
                if (instance == null) {

                    instance = new ScreenRecordingController(context);
                }
            }
        }

        return instance;
    }

    /**
     * Only fills the tagged holders and hands the context to a CompletionRunnable of kind 4
     * through ExecutorProvider; the context field is left null.
     */
    public ScreenRecordingController(Context context) {

        mediaProjection = new TaggedHolder(this, 22);
        recorder = new EventConsumer(this, 7);
        ExecutorProvider.execute(new CompletionRunnable(4, this, context));
    }

    /**
     * Starts recording at once; resultCode and data are the screen-capture consent result that
     * MediaProjectionManager turns into a projection.
     */
    public ScreenRecordingController(Context context, MultiTypeHandler service, RecordingCallback callback,
            int resultCode, Intent data) {
        this.context = context;
        recordingService = service;
        boolean autoRecording = AttachmentCleaner.getInstance().autoRecordingEnabled;
        videoEnabled = autoRecording;
        // Both getInstance results are unused.
        SessionConfigLoader.getInstance();
        SdkSettings.getInstance();
        String absolutePath;
        if (autoRecording) {
            // Auto recordings get a fresh file in the "videos" directory named
            // video-yyyy-MM-dd_HH-mm-ss.SSS.mp4 from the current time; Locale.ENGLISH keeps the
            // digits ASCII.
            File directory = PolygonGeometry.getDirectory(context, "videos");
            String fileName = "video-" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss.SSS", Locale.ENGLISH).format(new Date())
                    + ".mp4";
            absolutePath = new File(directory, fileName).getAbsolutePath();
        } else {
            // Manual recordings always write to the single attachment video file, so a new
            // recording replaces the previous path.
            absolutePath = AttachmentDirectory.getVideoFile(context).getAbsolutePath();
        }
        outputPath = absolutePath;
        // "media_projection" is Context.MEDIA_PROJECTION_SERVICE; when the manager is missing,
        // mediaProjection stays null and the recorder receives null.
        MediaProjectionManager projectionManager = (MediaProjectionManager) context.getSystemService("media_projection");
        if (projectionManager != null) {
            mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        }
        // The capture matches the full display size and density.
        DisplayMetrics metrics = DeviceInfo2.getDisplayMetrics(context);
        VideoSize videoSize = new VideoSize(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        BugMigrationState noAudio = null;
        ScreenRecorder screenRecorder;
        // A manual recording never gets an audio source.
        if (!autoRecording) {
            screenRecorder = new ScreenRecorder(videoSize, null, (MediaProjection) mediaProjection, (String) outputPath);
        } else {
            // A result of 0 from checkSelfPermission is PERMISSION_GRANTED; when there is no
            // current activity, recording also proceeds without audio.
            Activity activity = ActivityTracker.instance.getCurrentActivity();
            // Audio is only captured when the microphone permission has been granted
            BugMigrationState audioSource = activity != null
                    && ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0
                    ? new BugMigrationState(13) : noAudio;
            screenRecorder = new ScreenRecorder(videoSize, audioSource, (MediaProjection) mediaProjection, (String) outputPath);
        }
        recorder = screenRecorder;
        ScreenRecorder current = (ScreenRecorder) recorder;
        if (current != null) {
            // The listener is set under the recorder's own lock, the same lock stopRecording uses
            // to swap it.
            synchronized (current) {
                current.listener = callback;
            }
            ScreenRecorder starting = (ScreenRecorder) recorder;
            synchronized (starting) {
                // A recorder may be started only once: a non-null thread means it already runs.
                // Otherwise a "ScreenRecorder" HandlerThread is started and an empty message 0 is
                // sent to a RecorderHandler bound to its looper.
                if (starting.thread != null) {
                    throw new IllegalStateException();
                }
                (starting.thread = new HandlerThread("ScreenRecorder")).start();
                (starting.handler = new RecorderHandler(starting, starting.thread.getLooper())).sendEmptyMessage(0);
            }
        }
        // running is set only after the recorder thread has been started.
        synchronized (this) {
            running = true;
        }
        // Restarts the shared timer from now; removing the pending tick before posting a new one
        // keeps a single tick chain running.
        if (autoRecording) {
            RecordingTimer timer = AttachmentCleaner.getInstance().timer;
            if (timer != null) {
                timer.startTime = System.currentTimeMillis();
                Handler handler = timer.handler;
                TickRunnable tickRunnable = timer.tickRunnable;
                handler.removeCallbacks(tickRunnable);
                handler.postDelayed(tickRunnable, 0L);
            }
        }
        // "audio" is Context.AUDIO_SERVICE; mode 0 is MODE_NORMAL, and the microphone is muted for
        // the rest of the session if it was not already.
        AudioManager audioManager = (AudioManager) context.getSystemService("audio");
        audioManager.setMode(0);
        if (!audioManager.isMicrophoneMute()) {
            audioManager.setMicrophoneMute(true);
        }
        IbgLogger.info("IBG-Core", "Screen recording started");
    }

    /**
     * A ttl of -1 does nothing. Any other value, for example 60, is saved as "ibc_ttl" when chat
     * prefs exist and then passed to the callback; a callback exception is logged and not
     * rethrown.
     */
    public static void applyTtl(long ttl, TaggedHolder callback) {
        IbgLogger.debug("IBG-BR", "Next TTL: " + ttl);
        if (ttl != -1) {
            PrefsStore chatPrefs = (PrefsStore) MultiTypeHandler.getChatInstance().target;

            if (chatPrefs != null) {
                ((PrefsEditorHolder) chatPrefs.edit())
                        .putLong("ibc_ttl", ttl)
                        .apply();
            }
            try {
                callback.accept(ttl);
            } catch (Exception e) {
                SharedUtils.logException(e, new StringBuilder("Exception was occurred while handling TTL,"), "IBG-BR");
            }
        }
    }

    /**
     * roles is the array of message objects from the server. Each message is parsed, filtered for
     * notification, stored (after rebuilding the cache when rolesSaved) and offered to the
     * listeners in turn.
     */
    public static void processNewMessages(Context context, JSONArray roles, boolean rolesSaved) throws JSONException {
        JSONObject[] messageObjects = new JSONObject[0];
        // An empty array leaves zero messages, but the listener check at the end still applies.
        if (roles.length() != 0) {
            IbgLogger.debug("IBG-BR", new StringBuilder().append(roles.length()).append("new messages received").toString());
            JSONObject[] newRoles = new JSONObject[(int) roles.length()];
            for (int i = 0; i < roles.length(); i++) {
                newRoles[i] = roles.getJSONObject(i);
            }
            messageObjects = newRoles;
        }

        AmenityFragment amenityFragment = AmenityFragment.getInstance();

        final ArrayList newMessages = new ArrayList();
        for (int k = 0; k < messageObjects.length; k++) {
            try {
                JSONObject messageJson = messageObjects[k];
                JSONArray attachmentsJson = messageJson.getJSONArray("attachments");
                JSONArray actionsJson = messageJson.getJSONArray("actions");
                // Any missing required key throws JSONException, which is caught below, so that
                // whole message is skipped and the rest continue.
                ChatMessage chatMessage = new ChatMessage(messageJson.getString("id"), SdkMetadata.getPlatform(), SdkMetadata.getSdkVersion(), SessionConfigLoader.getToken());
                chatMessage.chatNumber = messageJson.getString("chat_number");
                chatMessage.body = messageJson.getString("body");
                chatMessage.senderName = messageJson.getJSONObject("from").getString("name");
                chatMessage.avatarUrl = messageJson.getString("avatar");
                // Parsed messages get status 5, which the notification filter compares against the
                // stored copy.
                chatMessage.status = 5;
                // The timestamp is kept only when it is non-empty, not the literal "null" and
                // parseable; it is stored in whole seconds, e.g. 90,500 ms becomes 90.
                if ((messageJson.getString("messaged_at") != null) && (!messageJson.getString("messaged_at").equals("")) && (!messageJson.getString("messaged_at").equals("null")) && (TimestampParser.parse(messageJson.getString("messaged_at")) != null))
                    chatMessage.messagedAt = TimestampParser.parse(messageJson.getString("messaged_at")).getTime() / 1000L;
                if ((messageJson.getString("read_at") != null) && (!messageJson.getString("read_at").equals("")) && (!messageJson.getString("read_at").equals("null")) && (TimestampParser.parse(messageJson.getString("read_at")) != null))
                    chatMessage.setReadAt(TimestampParser.parse(messageJson.getString("read_at")).getTime() / 1000L);
                // inbound maps to 1 and is marked read, outbound to 2; any other value keeps the
                // defaults.
                switch (messageJson.getString("direction")) {
                    case "inbound":
                        chatMessage.direction = 1;
                        chatMessage.read = true;
                        break;
                    case "outbound":
                        chatMessage.direction = 2;
                        break;
                }
                // Attachments are walked from last to first, so they are added in reverse of the
                // JSON order; each is marked "synced".
                for (int m = attachmentsJson.length() - 1; m >= 0; m--) {
                    JSONObject attachmentJson = attachmentsJson.getJSONObject(m);
                    JSONObject metadataJson = attachmentJson.getJSONObject("metadata");
                    MessageAttachment attachment = new MessageAttachment();
                    attachment.url = attachmentJson.getString("url");
                    attachment.status = "synced";
                    attachment.fileType = metadataJson.getString("file_type");
                    chatMessage.attachments.add(attachment);
                }
                // Actions are likewise added in reverse JSON order.
                for (int n = actionsJson.length() - 1; n >= 0; n--) {
                    JSONObject actionJson = actionsJson.getJSONObject(n);
                    MessageAction messageAction = new MessageAction();
                    messageAction.parseJson(actionJson.toString());
                    chatMessage.actions.add(messageAction);
                }
                newMessages.add(chatMessage);
            } catch (JSONException e) {
                IbgLogger.error("IBG-BR", "Failed to parse chat message");
            }
        }

        // Removals below take items out of this copy only; newMessages still holds every parsed
        // message for storage.
        List messagesToNotify = new ArrayList(newMessages);

        // Drop messages that should not trigger a notification
        Iterator iterator1 = newMessages.iterator();
        while (iterator1.hasNext()) {
            ChatMessage chatMessage1 = (ChatMessage) iterator1.next();
            // Rule one drops a message whose stored copy has the same id, status 5 and the same
            // attachment count, or which isStale reports.
            ChatMessage oldChatMessage1 = AmenityFragment.findStored(chatMessage1);
            if (((oldChatMessage1 != null) && (oldChatMessage1.id.equals(chatMessage1.id)) && (IteratorUtils.areEqual(oldChatMessage1.status, 5)) && (oldChatMessage1.attachments.size() == chatMessage1.attachments.size())) || (AmenityFragment.isStale(chatMessage1))) {
                IbgLogger.info("IBG-BR", "Message removed from list to be notified");
                messagesToNotify.remove(chatMessage1);
            } else {
                ChatMessage oldChatMessage2 = AmenityFragment.findStored(chatMessage1);
                // Rule two drops a message whose stored copy has status 3 and a different
                // attachment count, or that is sent or read; inbound messages are marked read at
                // parse, so only unread outbound ones can reach the listeners.
                if (((oldChatMessage2 != null) && (oldChatMessage2.id.equals(chatMessage1.id)) && (IteratorUtils.areEqual(oldChatMessage2.status, 3)) && (oldChatMessage2.attachments.size() != chatMessage1.attachments.size())) || (chatMessage1.isSent()) || (chatMessage1.read)) {
                    IbgLogger.info("IBG-BR", "Message removed from list to be notified");
                    messagesToNotify.remove(chatMessage1);
                }
            }
        }
        // Messages with status 2 or 3 are collected from every cached thread before the flush, so
        // they can be stored again alongside the new ones.
        if (rolesSaved) {
            IbgLogger.debug("IBG-BR", "START Invalidate Cache");
            ArrayList<ChatMessage> notSentMessages = new ArrayList();
            ChatCache chatCache = ChatCacheStore.getInstance();
            if (chatCache != null) {
                List chatThreads = chatCache.getThreads();
                for (Iterator it = chatThreads.iterator(); it.hasNext(); ) {
                    ChatThread chatThread = (ChatThread) it.next();
                    for (ChatMessage chatMessage : (ArrayList<ChatMessage>) chatThread.messages) {
                        if ((chatMessage.status == 3) || (chatMessage.status == 2)) {
                            notSentMessages.add(chatMessage);
                        }
                    }
                }
            }

            IbgLogger.debug("IBG-BR", new StringBuilder().append("not sent messages count: ").append(notSentMessages.size()).toString());
            ChatCache cacheToFlush = ChatCacheStore.getInstance();
            if (cacheToFlush != null) {
                cacheToFlush.flush();
            }
            IbgLogger.debug("IBG-BR", "finish Invalidate Cache");
            // A pending message is re-added only if some new message shares its chatNumber. For a
            // status 3 pending message with the same id as a new one, the first new copy with that
            // id is removed, e.g. pending "a" and new "a" in chat "7" leave just the pending "a".
            ArrayList<ChatMessage> messages = new ArrayList(newMessages);
            iterator1 = notSentMessages.iterator();
            while (iterator1.hasNext()) {
                ChatMessage chatMessage3 = (ChatMessage) iterator1.next();
                Iterator chatMessageIterator = newMessages.iterator();
                while (chatMessageIterator.hasNext()) {
                    ChatMessage chatMessage4 = (ChatMessage) chatMessageIterator.next();
                    if ((chatMessage3.chatNumber != null) && (chatMessage3.chatNumber.equals(chatMessage4.chatNumber))) {
                        messages.add(chatMessage3);
                        break;
                    }
                }
                if (chatMessage3.status == 3) {
                    Iterator chatMessageIterator3 = newMessages.iterator();
                    while (chatMessageIterator3.hasNext()) {
                        ChatMessage chatMessage6 = (ChatMessage) chatMessageIterator3.next();
                        if (chatMessage3.id.equals(chatMessage6.id)) {
                            Iterator chatMessageIterator2 = newMessages.iterator();
                            while (chatMessageIterator2.hasNext()) {
                                ChatMessage chatMessage5 = (ChatMessage) chatMessageIterator2.next();
                                if (chatMessage3.id.equals(chatMessage5.id)) {
                                    messages.remove(chatMessage5);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
            AmenityFragment.storeMessages(context, messages);
        } else {
            AmenityFragment.storeMessages(context, newMessages);
        }

        // The returned instance is unused.
        if (messagesToNotify.size() > 0) {
            MultiTypeHandler.getDefaultInstance();
        }

        List allListeners = amenityFragment.listeners;

        // With no listeners this throws, after the messages have already been stored.
        if (allListeners.size() > 0) {
            PrefsStore chatPrefs = (PrefsStore) MultiTypeHandler.getChatInstance().target;
            // Notifications count as on when chat prefs are missing or the key is absent.
            boolean notificationsEnabled = chatPrefs == null ? true : chatPrefs.getBoolean("ibc__notifications_state", true);

            if (notificationsEnabled) {
                // Each listener receives what the previous one left unhandled
                for (int i = allListeners.size() - 1; i >= 0; i--) {
                    // Listeners run from the end of the list, and each one's returned list goes to
                    // the next; once a listener returns null or an empty list, the method returns
                    // and the rest are not called.
                    MessagesListener messagesListener = (MessagesListener) allListeners.get(i);
                    IbgLogger.info("IBG-BR", "Notifying listener " + messagesListener);
                    if ((messagesToNotify != null) && (messagesToNotify.size() > 0)) {
                        IbgLogger.info("IBG-BR", "Notifying listener with " + messagesToNotify.size() + " message(s)");
                        messagesToNotify = messagesListener.onNewMessagesReceived(messagesToNotify);
                        IbgLogger.info("IBG-BR", "Notified listener remained " + (messagesToNotify != null ? Integer.valueOf(messagesToNotify.size()) : null) + " message(s) to be sent to next listener");
                    } else {
                        return;
                    }
                }
            } else {
                IbgLogger.debug("IBG-BR", "Chat notification disabled");
            }

        } else {
            throw new IllegalStateException("No one is listening for unread messages");
        }
    }

    /**
     * An initial sync first resets "ibc_ttl" to 0. The runnable is posted only when both fields
     * are set, the device is connected and videoEnabled is false.
     */
    public void rescheduleSync(boolean isInitialSync) {
        if (isInitialSync) {
            PrefsStore chatPrefs = (PrefsStore) MultiTypeHandler.getChatInstance().target;
            if (chatPrefs != null) {
                ((PrefsEditorHolder) chatPrefs.edit())
                        .putLong("ibc_ttl", 0L)
                        .apply();
            }
        }

        if ((Handler) context == null || (TaskRunnable) recordingService == null) {
            return;
        }

        if (ConnectivityChecker.isConnected()) {
            if (!videoEnabled) {
                // Removing any queued copy before posting keeps at most one instance of the
                // runnable pending on the handler.
                running = false;
                Handler handler = (Handler) context;
                if (handler != null) {
                    TaskRunnable recordedTaskRunning = (TaskRunnable) recordingService;
                    if (recordedTaskRunning != null) {
                        handler.removeCallbacks(recordedTaskRunning);
                    }
                }
                running = true;
                ((Handler) context).post((TaskRunnable) recordingService);

            }
        }

    }

    /**
     * Clearing videoEnabled lets the next rescheduleSync post again; the callback gets
     * DeskSheetStatus's default, and any exception it throws is logged.
     */
    public void handleSyncFailure(TaggedHolder callback) {
        IbgLogger.error("IBG-BR", "Something went wrong while sync messages");
        videoEnabled = false;
        try {
            callback.accept(DeskSheetStatus.getDefault());
        } catch (Exception e) {
            SharedUtils.logException(e, new StringBuilder("Exception was occurred while sync messages,"), "IBG-BR");
        }
    }

    /**
     * When recording is running, it stops it; otherwise it posts a PickerResult of kind 4 if the
     * service's v flag is set, and then stops the foreground service directly.
     */
    public synchronized void handleRecordingEvent(TaskRunner recordingCallback) {
        if (running) {
            stopRecording(recordingCallback);
        } else {
            if (((ScreenRecordingService) ((MultiTypeHandler) recordingService).target).v) {
                AttachmentCleaner.getInstance();
                IoPool.getEventSink().post(new PickerResult(null, 4));
            }
            Service screenRecordingService = (ScreenRecordingService) ((MultiTypeHandler) recordingService).target;
            screenRecordingService.stopForeground(true);
            screenRecordingService.stopSelf();

        }

    }

    /**
     * Does nothing unless running. Clearing the flag under the lock first makes a second call
     * return early. The recorder's listener is swapped to recordingCallback before stop so the
     * stop outcome reaches the new callback.
     */
    public void stopRecording(TaskRunner recordingCallback) {
        MultiTypeHandler recordingService = (MultiTypeHandler) this.recordingService;
        if (!running) {
            return;
        }

        synchronized (this) {
            running = false;
        }
        try {
            try {
                if (mediaProjection != null) {
                    ((MediaProjection) mediaProjection).stop();
                }

                if (recorder != null) {
                    synchronized (((ScreenRecorder) recorder)) {
                        ((ScreenRecorder) recorder).listener = recordingCallback;
                    }
                }

                if (recorder != null) {
                    ((ScreenRecorder) recorder).stop();
                }

                // Dropping the reference after a stop that succeeds means the catch block below
                // only retries when stop did not complete.
                recorder = null;

            } catch (RuntimeException e) {
                // The error is logged only when the exception carries a message; the stop is then
                // retried once if the recorder is still set.
                if (e.getMessage() != null) {
                    IbgLogger.error("IBG-Core", "Error while stopping screen recording");
                }

                if (recorder != null) {
                    ((ScreenRecorder) recorder).stop();
                }
            }
        } catch (Throwable th) {
            try {
                recordingService.getClass();
            } catch (RuntimeException ignored) {
                // the original failure is rethrown below
            }
            throw th;
        }

        try {
            // getClass on a null field throws NullPointerException, which is caught here and
            // logged instead of propagating.
            recordingService.getClass();
        } catch (RuntimeException e) {
            String message = "RuntimeException happened " + e.getMessage();
            IbgLogger.error("IBG-Core", message);
        }
    }

    public synchronized void finishRecording() {
        File outputFile = new File((String) outputPath);
        // Integer division truncates the size, e.g. 1,500,000 bytes is logged as 1464 KB.
        String sizeMessage =
                "Recorded video file size: " + outputFile.length() / 1024L + " KB";
        IbgLogger.debug("IBG-Core", sizeMessage);

        // Auto recordings are attached to the holder and announced as a PickerResult of kind 2;
        // the Uri is null when no holder or file exists. Other recordings go into the
        // StateCollector's FileHolder.
        if (videoEnabled) {
            FileHolder videoManager = AttachmentCleaner.getInstance().holder;
            if (videoManager != null) {
                videoManager.file = outputFile;
            }

            AttachmentCleaner attachmentCleaner = AttachmentCleaner.getInstance();
            EventSink eventSink = IoPool.getEventSink();
            FileHolder currentHolder = attachmentCleaner.holder;
            Uri uri = null;
            if (currentHolder != null) {
                File recordedFile = currentHolder.file;
                if (recordedFile != null) {
                    uri = Uri.fromFile(recordedFile);
                }
            }
            eventSink.post(new PickerResult(uri, 2));
        } else {
            ((FileHolder) StateCollector
                    .getInstance()
                    .value)
                    .file = outputFile;
        }

        // Both branches end by stopping the foreground service.
        Service screenRecordingService = (ScreenRecordingService) ((MultiTypeHandler) recordingService).target;
        screenRecordingService.stopForeground(true);
        screenRecordingService.stopSelf();
    }

}
