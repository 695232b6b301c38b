/*
 * Finishes a PixelCopy screenshot. On success it draws the activity's dialog-like and modal-sheet
 * windows over the copied bitmap, each shaded with its own dim amount, before passing the bitmap
 * to the capture callback. On failure it recycles the bitmap and reports the error. Both paths
 * then submit a TaskRunner built from the dimmedViews map.
 */
package app.screenshot;

import app.tasks3.TaskCallable;
import app.tasks.TaskRunner;

import app.core5.IbgLogger;

import app.capture.CaptureCallback;

import app.executor.ExecutorProvider;

import app.rootview.RootViewInfo;
import app.rootview.RootViewUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.PixelCopy;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.FutureTask;

public final class PixelCopyCallback implements PixelCopy.OnPixelCopyFinishedListener {
    public final Activity activity;
    public final Bitmap bitmap;
    public final CaptureCallback callback;
    /**
     * Used only as the argument to the TaskRunner submitted after a success or a failure.
     */
    public final HashMap dimmedViews;

    public PixelCopyCallback(Activity activity, Bitmap bitmap, CaptureCallback callback, HashMap dimmedViews) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callback = callback;
        this.dimmedViews = dimmedViews;
    }

    @Override // android.view.PixelCopy.OnPixelCopyFinishedListener
    public final void onPixelCopyFinished(int resultCode) {
        CaptureCallback callback = this.callback;
        HashMap dimmedViews = this.dimmedViews;
        Bitmap bitmap = this.bitmap;
        // Zero is PixelCopy.SUCCESS; any other code skips all drawing and goes to the failure
        // path.
        if (resultCode == 0) {
            // With no root views, nothing is drawn and the plain copied bitmap is delivered.
            ArrayList rootViews = RootViewUtils.getRootViews(this.activity, null);
            if (!rootViews.isEmpty()) {
                try {
                    Canvas canvas = new Canvas(bitmap);
                    // Walk the windows from the top down until the base application window
                    for (int index = rootViews.size() - 1; index >= 0; index--) {
                        RootViewInfo rootView = (RootViewInfo) rootViews.get(index);
                        // Layout type 1 is the base application window, which the pixel copy has
                        // already captured.
                        int type = rootView.layoutParams.type;
                        if (type == 1) {
                            break;
                        }
                        boolean isApplicationWindow = type == 2;
                        View view = rootView.view;
                        // Only application-type windows and Compose modal bottom sheet windows are
                        // composited; other window types are skipped.
                        if (isApplicationWindow || view.getClass().getName().equals("androidx.compose.material3.ModalBottomSheetWindow")) {
                            float dimAmount = rootView.layoutParams.dimAmount;
                            // The shade alpha is dimAmount × 255, truncated; for example 0.6 gives
                            // 153. An amount of 1.0 or more draws no shade.
                            if (dimAmount < 1.0f) {
                                canvas.drawColor(Color.argb((int) (dimAmount * 255.0f), 0, 0, 0));
                            }
                            // Windows that are not laid out yet, with a zero width or height, get
                            // their shade but are not drawn.
                            if (view.getWidth() != 0 && view.getHeight() != 0) {
                                canvas.save();
                                Rect rect = rootView.bounds;
                                // Moving the origin to the window's bounds places its content at
                                // its on-screen position; the save and restore keep this offset
                                // from reaching later windows.
                                canvas.translate(rect.left, rect.top);
                                TaskCallable taskCallable = new TaskCallable(3, rootView, canvas);
                                FutureTask futureTask = new FutureTask(taskCallable);
                                // The drawing runs through the executor, but get() blocks here
                                // until it finishes, so restore and the next window always follow
                                // it.
                                ExecutorProvider.submit(futureTask);
                                futureTask.get();
                                canvas.restore();
                            }
                        }
                    }
                } catch (Exception e) {
                    IbgLogger.logException("IBG-Core", "Something went wrong while getting root views", e);
                }
            }
            // Submitted before the success callback; on the failure path the same task is
            // submitted after it.
            ExecutorProvider.submit(new TaskRunner(dimmedViews, 15));
            callback.onCaptured(bitmap);
            return;
        }
        // The bitmap is recycled before onFailure, so the callback must not touch it.
        bitmap.recycle();
        String str = "Something went wrong while capturing screenshot using PixelCopy.request resultCode: " + resultCode;
        IbgLogger.logError("IBG-Core", str);
        callback.onFailure(new Exception(str));
        ExecutorProvider.submit(new TaskRunner(dimmedViews, 15));
    }
}
