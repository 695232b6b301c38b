/*
 * Performs one of several posted jobs, selected by kind, using the source and value fields, which
 * run() casts to whatever that kind expects. Kinds 0 to 2 serve the task classes in this package:
 * they deliver completion or success to a listener held by a ListenerDispatcher, or run a Callable
 * into a PendingTask. The remaining kinds finish work once an input is ready: show loaded bitmaps,
 * rebuild a timeline list, record a downloaded file, attach a bound service, add a floating button
 * to an activity window, or hand a screenshot Uri to a listener. Callers must pair each kind with
 * matching argument types.
 */
package app.tasks4;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import app.actions.ActionRunnable;
import app.annotation.ConversationScreen;
import app.annotation.ImagePreviewFragment;
import app.core3.CoreHolder;
import app.core5.IbgLogger;
import app.core7.ConnectionRunnable;
import app.core7.ServiceConnectionHandler;
import app.diagnostics.ActionHolder;
import app.dispatch.EventConsumer;
import app.dispatch.SdkCore;
import app.dispatch.TaggedHolder;
import app.dispatch3.EventBus;
import app.dispatch3.InvocationSettings;
import app.dispatch3.ScreenshotRequestListener;
import app.downloads.AssetDownloadCallback;
import app.events.Event;
import app.feature.TaggedHandler;
import app.files.DownloadedFile;
import app.holders.ImageRowHolder;
import app.invocation.FloatingButtonController;
import app.invocation.ScreenshotCapture;
import app.ipc.ServiceMessenger;
import app.dispatch.BackgroundJob;
import app.jobs.JobCallback;
import app.messaging.ScreenRecordingController;
import app.placement.ButtonSide;
import app.registry.EventRegistry;
import app.runnables.TaskRunnable;
import app.screenshot.ScreenshotPreview;
import app.settings.DeviceUtils;
import app.timeline.TimelineAdapter;
import app.timeline.TimelineFragment;
import app.timeline.TimelinePresenter;
import app.timeline.TimelineView;
import app.timelinemodel.Attachment;
import app.timelinemodel.StatusItem;
import app.timelinemodel.TimelineItem;
import app.timelinemodel.TimelineResult;
import app.util.UriUtils;
import app.views.TaskRunner;
import app.viewutil.ViewUtils;
import com.instabug.bug.R;
import com.instabug.bug.invocation.invoker.FloatingButtonInvoker$FloatingButton;
import com.instabug.bug.invocation.invoker.FloatingButtonInvoker$FloatingButtonFrameLayout;
import com.instabug.library.ui.custom.CircularImageView;
import com.instabug.library.view.ScaleImageView;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

public final class CompletionRunnable implements Runnable {
    public final Object value;
    public final Object source;
    public final int kind;

    /**
     * Kinds 0 and 1 expect a ListenerDispatcher as source and a Task as value; kind 2 expects a
     * Callable and a PendingTask.
     */
    public CompletionRunnable(int kind, Object source, Object value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    // Takes the value first; the flag only tells this overload apart.
    public CompletionRunnable(int kind, Object value, boolean reversed, Object source) {
        this.kind = kind;
        this.value = value;
        this.source = source;
    }

    /**
     * Kind 5: the job is held strongly but the callback only through a WeakReference, so a queued
     * job does not keep the callback reachable.
     */
    public CompletionRunnable(BackgroundJob job, JobCallback callback) {
        this.kind = 5;
        // A null job fails here with NullPointerException instead of later inside run().
        Objects.requireNonNull(job);
        this.value = job;
        this.source = new WeakReference<>(callback);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // The completion listener runs while holding the dispatcher's lock, so listener calls
            // through the same dispatcher are serialized.
            case 0: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.source;
                synchronized (dispatcher.lock) {
                    ((OnCompleteListener) dispatcher.target).onComplete((Task) this.value);
                }
                break;
            }
            case 1: {
                ListenerDispatcher dispatcher = (ListenerDispatcher) this.source;
                // The task's result is read only after the listener is found non-null, and still
                // inside the dispatcher's lock.
                synchronized (dispatcher.lock) {
                    OnSuccessListener onSuccessListener = (OnSuccessListener) dispatcher.target;
                    if (onSuccessListener != null) {
                        onSuccessListener.onSuccess(((Task) this.value).getResult());
                    }
                }
                break;
            }
            // The Callable's return value becomes the task result. An Exception is stored as is,
            // while any other Throwable, such as an Error, is wrapped in a RuntimeException
            // because setException only takes an Exception.
            case 2: {
                Callable callable = (Callable) this.source;
                PendingTask task = (PendingTask) this.value;
                try {
                    task.setResult(callable.call());
                } catch (Exception e) {
                    task.setException(e);
                } catch (Throwable th) {
                    task.setException(new RuntimeException(th));
                }
                break;
            }
            case 3: {
                TaskRunner runner = (TaskRunner) ((TaggedHolder) this.source).value;
                Bitmap bitmap = (Bitmap) this.value;
                // A null bitmap leaves the image view untouched; otherwise any background resource
                // is cleared before the bitmap is set.
                if (bitmap != null) {
                    CircularImageView imageView = (CircularImageView) runner.value;
                    imageView.setBackgroundResource(0);
                    imageView.setImageBitmap(bitmap);
                }
                ScreenshotPreview screenshotImageView = (ScreenshotPreview) runner.owner;
                // The first arrival shows the preview; later arrivals only make the extra view
                // visible again (0 is View.VISIBLE).
                if (!screenshotImageView.shown) {
                    ScreenshotPreview.show(screenshotImageView);
                } else if (((View) runner.extra).getVisibility() != 0) {
                    ((View) runner.extra).setVisibility(0);
                }
                break;
            }
            case 4: {
                // The no-argument Handler binds to the Looper of the thread running this job and
                // throws if that thread has none.
                Handler handler = new Handler();
                ScreenRecordingController screenRecordingController = (ScreenRecordingController) this.source;
                screenRecordingController.context = handler;
                screenRecordingController.recordingService = new TaskRunnable(screenRecordingController, (Context) this.value);
                // The registry is created on first use and then shared through the static field,
                // so every later run registers with the same instance.
                if (EventRegistry.instance == null) {
                    EventRegistry.instance = new EventRegistry(4);
                }
                // Whatever register() returns for the recorder is stored in outputPath.
                screenRecordingController.outputPath = EventRegistry.instance.register((EventConsumer) screenRecordingController.recorder);
                break;
            }
            case 5:
                // Exceptions from the job or the callback are logged and not rethrown, so the
                // executor thread carries on. If the callback has been garbage-collected, the
                // event is dropped silently.
                try {
                    Event event = ((BackgroundJob) this.value).execute();
                    JobCallback callback = (JobCallback) ((WeakReference) this.source).get();
                    if (callback != null) {
                        callback.onResult(event);
                    }
                } catch (Exception e2) {
                    CoreHolder.logError("An error has occurred while running task on executor: " + e2.getLocalizedMessage());
                }
                break;
            case 6: {
                ImagePreviewFragment fragment = (ImagePreviewFragment) ((ActionRunnable) ((ActionHolder) this.source).action).target;
                ScaleImageView scaleImageView = fragment.imageView;
                // Once the fragment's image view is gone, the result is ignored and the progress
                // view is left as it is.
                if (scaleImageView != null) {
                    Bitmap bitmap = (Bitmap) this.value;
                    if (bitmap != null) {
                        scaleImageView.setImageBitmap(bitmap);
                    } else {
                        Context context = fragment.getContext();
                        if (context != null) {
                            Toast.makeText(context, R.string.instabug_str_image_loading_error, 0).show();
                        }
                    }
                    // The progress view is hidden (8 is View.GONE) whether loading succeeded or
                    // failed.
                    if (fragment.progressView.getVisibility() == 0) {
                        fragment.progressView.setVisibility(8);
                    }
                }
                break;
            }
            case 7: {
                ImageRowHolder holder = (ImageRowHolder) ((TaggedHandler) this.source).target;
                ((ImageView) holder.imageView).setImageBitmap((Bitmap) this.value);
                // Scrolls to the last message at most once per pending request, because
                // scrollPending is cleared right after setSelection and later image loads then
                // leave the list where it is.
                if (holder.scrollToEnd) {
                    ConversationScreen screen = (ConversationScreen) holder.screen;
                    if (screen.scrollPending) {
                        screen.listView.setSelection(screen.messages.size() - 1);
                        ((ConversationScreen) holder.screen).scrollPending = false;
                    }
                }
                break;
            }
            case 8: {
                TimelinePresenter presenter = (TimelinePresenter) this.source;
                // A null view means no view is attached, and the result is dropped.
                if (presenter.view != null) {
                    TimelineResult result = (TimelineResult) this.value;
                    ArrayList items = result.items;
                    TimelineView timelineView = presenter.view;
                    // For a non-empty result the rows are replaced, not appended: a new backing
                    // list and adapter are built, the items copied in, the empty view hidden and
                    // the list redrawn.
                    if (items != null && items.size() > 0) {
                        TimelineFragment fragment = (TimelineFragment) timelineView;
                        ListView listView = fragment.listView;
                        if (listView != null) {
                            fragment.items = new ArrayList<>();
                            fragment.adapter = null;
                            fragment.adapter = new TimelineAdapter(fragment.items, fragment);
                            listView.setAdapter(fragment.adapter);
                            fragment.items.addAll(result.items);
                            fragment.adapter.notifyDataSetChanged();
                            View view = fragment.emptyView;
                            if (view != null) {
                                view.setVisibility(8);
                            }
                            listView.invalidate();
                            ViewUtils.refresh(listView);
                        }
                        // This assignment runs even when listView is null, leaving the field null.
                        fragment.listView = listView;
                        TimelineFragment shownFragment = (TimelineFragment) timelineView;
                        // Scans the items before the last one for the first StatusItem. Status 4
                        // hides the action container and disables its button, and any other status
                        // shows and enables them. When both views exist the method returns at that
                        // first StatusItem, so later ones are not looked at.
                        if (shownFragment.items.size() > 0) {
                            for (int i = 0; i < shownFragment.items.size() - 1; i++) {
                                TimelineItem item = (TimelineItem) shownFragment.items.get(i);
                                if (item instanceof StatusItem) {
                                    View actionContainer = shownFragment.actionContainer;
                                    if (actionContainer != null && shownFragment.actionButton != null) {
                                        if (((StatusItem) item).status == 4) {
                                            actionContainer.setVisibility(8);
                                            shownFragment.actionButton.setEnabled(false);
                                            return;
                                        }
                                        actionContainer.setVisibility(0);
                                        shownFragment.actionButton.setEnabled(true);
                                        return;
                                    }
                                }
                            }
                        }
                    } else {
                        // A null or empty item list shows the empty view instead.
                        View view = ((TimelineFragment) timelineView).emptyView;
                        if (view != null) {
                            view.setVisibility(0);
                        }
                    }
                }
                break;
            }
            case 9: {
                AssetDownloadCallback callback = (AssetDownloadCallback) this.source;
                Attachment attachment = (Attachment) callback.attachment;
                DownloadedFile downloadedFile = (DownloadedFile) this.value;
                // The local path is recorded even when the file does not exist. The missing case
                // is only logged, and the adapter is refreshed either way so the row redraws.
                attachment.localPath = downloadedFile.file.getAbsolutePath();
                if (!downloadedFile.file.exists()) {
                    IbgLogger.error("IBG-FR", "Asset Entity downloading got FileNotFoundException error");
                }
                ((TimelineAdapter) callback.adapter).notifyDataSetChanged();
                break;
            }
            case 10: {
                ServiceConnectionHandler connection = (ServiceConnectionHandler) this.value;
                IBinder iBinder = (IBinder) this.source;
                // Holds the connection's monitor so the messenger and state are updated together
                // with respect to other code locking the same object.
                synchronized (connection) {
                    // A null binder and a RemoteException from building the messenger both end in
                    // fail(). Only success sets state 2 and posts a ConnectionRunnable to the
                    // client's executor.
                    if (iBinder == null) {
                        connection.fail("Null service connection");
                    } else {
                        try {
                            connection.messenger = new ServiceMessenger(iBinder);
                        } catch (RemoteException e3) {
                            connection.fail(e3.getMessage());
                            return;
                        }
                        connection.state = 2;
                        ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) connection.client.executor;
                        ConnectionRunnable connectionRunnable = new ConnectionRunnable(connection, 0);
                        scheduledExecutorService.execute(connectionRunnable);
                    }
                }
                break;
            }
            case 11: {
                // Calls removeButton() first, then builds a new container and button for this
                // activity.
                FloatingButtonController controller = (FloatingButtonController) this.source;
                controller.removeButton();
                Activity activity = (Activity) this.value;
                FloatingButtonInvoker$FloatingButtonFrameLayout floatingButtonFrameLayout = new FloatingButtonInvoker$FloatingButtonFrameLayout(activity);
                controller.orientation = activity.getResources().getConfiguration().orientation;
                floatingButtonFrameLayout.setId(R.id.instabug_fab_container);
                controller.density = activity.getResources().getDisplayMetrics().density;
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // The old screen size is saved before being overwritten, because the rescaling
                // branch below divides by it.
                int previousWidth = controller.screenWidth;
                int previousHeight = controller.screenHeight;
                controller.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
                controller.screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                controller.realScreenWidth = displayMetrics.widthPixels;
                // Density times 56, so density 2.0 gives a 112-pixel square button.
                controller.buttonSize = (int) (controller.density * 56.0f);
                FloatingButtonInvoker$FloatingButton floatingButton = new FloatingButtonInvoker$FloatingButton(controller, activity);
                ShapeDrawable shapeDrawable = new ShapeDrawable(new OvalShape());
                ShapeDrawable shapeDrawable2 = new ShapeDrawable(new OvalShape());
                shapeDrawable.getPaint().setColor(DeviceUtils.getPrimaryColor());
                shapeDrawable2.getPaint().setColor(DeviceUtils.getPrimaryColor());
                // Two ovals of the same primary color, with the second inset 2 pixels on every
                // side of the first.
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable, shapeDrawable2});
                layerDrawable.setLayerInset(0, 0, 0, 0, 0);
                layerDrawable.setLayerInset(1, 2, 2, 2, 2);
                floatingButton.setBackgroundDrawable(layerDrawable);
                floatingButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ibg_core_ic_floating_btn));
                floatingButton.setScaleType(ImageView.ScaleType.CENTER);
                floatingButton.setContentDescription(" ");
                // With no saved layout params, this is the first placement. Gravity 51 is top|left
                // and 53 is top|right, chosen from the configured button side, and the configured
                // offset is passed along.
                if (controller.layoutParams == null) {
                    if ((ButtonSide) ((CoreHolder) ((InvocationSettings) EventBus.getInstance().settings).buttonConfig).position == ButtonSide.LEFT) {
                        controller.layoutParams = new FrameLayout.LayoutParams(controller.buttonSize, controller.buttonSize, 51);
                        floatingButton.setLayoutParams(controller.layoutParams);
                        floatingButton.a(-10, ((CoreHolder) ((InvocationSettings) EventBus.getInstance().settings).buttonConfig).offset);
                    } else {
                        controller.layoutParams = new FrameLayout.LayoutParams(controller.buttonSize, controller.buttonSize, 53);
                        floatingButton.setLayoutParams(controller.layoutParams);
                        floatingButton.a(controller.screenWidth + 10, ((CoreHolder) ((InvocationSettings) EventBus.getInstance().settings).buttonConfig).offset);
                    }
                } else {
                    // Rescales the saved position to the new screen size. Example: buttonX 300
                    // with the width going from 1080 to 2160 gives 600. The four margins then pin
                    // the button at that point from every edge.
                    float scaledX = (float) (controller.buttonX * controller.screenWidth) / previousWidth;
                    float scaledY = (float) (controller.buttonY * controller.screenHeight) / previousHeight;
                    controller.buttonX = Math.round(scaledX);
                    controller.buttonY = Math.round(scaledY);
                    controller.layoutParams.leftMargin = controller.buttonX;
                    controller.layoutParams.rightMargin = controller.screenWidth - controller.buttonX;
                    controller.layoutParams.topMargin = controller.buttonY;
                    controller.layoutParams.bottomMargin = controller.screenHeight - controller.buttonY;
                    floatingButton.setLayoutParams(controller.layoutParams);
                    floatingButton.b();
                }
                floatingButton.setOnClickListener(controller);
                floatingButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                floatingButtonFrameLayout.addView(floatingButton);
                ((FrameLayout) activity.getWindow().getDecorView()).addView(floatingButtonFrameLayout, new ViewGroup.LayoutParams(-1, -1));
                // Only weak references are kept, so the controller does not keep these views
                // reachable after the activity drops them.
                controller.containerRef = new WeakReference<>(floatingButtonFrameLayout);
                controller.buttonRef = new WeakReference<>(floatingButton);
                break;
            }
            default: {
                // Treats value as a file path, builds a file Uri for it, resolves it with the app
                // Context and passes the result to the capture's listener when one is set.
                Context context = SdkCore.getContext();
                File file = new File((String) this.value);
                IbgLogger.debug("IBG-Core", "Creating new Uri for screenshot: " + file + " {" + file.getPath() + "}");
                Uri uri = UriUtils.resolveUri(Uri.fromFile(file), context, null);
                ScreenshotRequestListener listener = ((ScreenshotCapture) this.source).listener;
                if (listener != null) {
                    listener.onUriReady(uri);
                }
                break;
            }
        }
    }
}
