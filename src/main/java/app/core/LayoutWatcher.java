package app.core;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

import app.keyboard.KeyboardStateHolder;

/**
 * Global-layout listener with two modes, chosen by the constructor used. Mode 0 waits until an
 * EditText has a nonzero measured size, then unregisters itself and runs the given callback once.
 * Mode 1 runs on every layout pass to judge whether the soft keyboard covers the activity. It
 * updates a KeyboardStateHolder and calls notifyKeyboardHidden when a pending hide is due.
 */
public final class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Holds the EditText in mode 0 and the Activity in mode 1; target holds the matching callback
     * or state holder.
     */
    public final KeyEvent.Callback view;
    public final Object target;
    public final int mode;

    public LayoutWatcher(EditText v, Function0<?> f) {
        this.mode = 0;
        this.view = v;
        this.target = f;
    }

    public LayoutWatcher(KeyboardStateHolder keyboardStateHolder, Activity activity) {
        this.mode = 1;
        this.target = keyboardStateHolder;
        this.view = activity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.mode) {
            case 0:
                EditText v = (EditText) this.view;
                if (v.getMeasuredHeight() != 0 && v.getMeasuredWidth() != 0) {
                    ViewTreeObserver obs = v.getViewTreeObserver();
                    // Removing the listener before invoking the callback keeps it from running
                    // again on later layout passes.
                    obs.removeOnGlobalLayoutListener(this);
                    ((Function0<?>) this.target).invoke();
                    return;
                }
                return;
            default:
                // The keyboard counts as shown when it hides more than 15% of the root view.
                Rect r = new Rect();
                Activity activity = (Activity) this.view;
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                // For example, a 2000 px root whose visible frame ends at 1400 gives a difference
                // of 600, which is above 300, so the keyboard counts as shown.
                int heightDiff = screenHeight - r.bottom;
                KeyboardStateHolder keyboardStateHolder = (KeyboardStateHolder) this.target;
                if (((double) heightDiff) > ((double) screenHeight) * 0.15d) {
                    keyboardStateHolder.keyboardVisible = true;
                    return;
                }
                keyboardStateHolder.keyboardVisible = false;
                // The hide is reported only when one is pending and the holder is not dismissed;
                // otherwise just the flag changes.
                if (keyboardStateHolder.hiddenPending && !keyboardStateHolder.dismissed) {
                    KeyboardStateHolder.notifyKeyboardHidden(keyboardStateHolder);
                    return;
                }
                return;
        }
    }
}
