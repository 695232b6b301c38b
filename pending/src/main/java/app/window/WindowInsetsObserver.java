/*
 * Holds an activity weakly, together with a callback. On construction it attaches a
 * KeyboardWindowInsetsListener, built with this observer, to the activity's decor view so that
 * window-inset changes go to that listener.
 */
package app.window;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import app.insets.InsetsCallback;

import java.lang.ref.WeakReference;

public final class WindowInsetsObserver {
    public boolean insetsReceived;
    public final WeakReference activityRef;
    public final InsetsCallback callback;

    public WindowInsetsObserver(Activity activity, InsetsCallback insetsCallback) {
        this.activityRef = new WeakReference(activity);
        this.callback = insetsCallback;
        KeyboardWindowInsetsListener keyboardWindowInsetsListener = new KeyboardWindowInsetsListener(this);
        // If the activity, window or decor view is missing, construction still succeeds but no
        // listener is attached.
        Activity activity2 = (Activity) this.activityRef.get();
        if (activity2 != null) {
            Window window = activity2.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.setOnApplyWindowInsetsListener(keyboardWindowInsetsListener);
                }
            }
        }
    }
}
