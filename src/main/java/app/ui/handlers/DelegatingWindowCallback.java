package app.ui.handlers;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/**
 * Window.Callback that forwards most calls to a wrapped callback; subclasses implement the remaining methods.
 */
public abstract class DelegatingWindowCallback implements Window.Callback {
    public final Window.Callback delegate;

    public DelegatingWindowCallback(final Window.Callback callback) {
        this.delegate = callback;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(final MotionEvent event) {
        return this.delegate.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(final KeyEvent event) {
        return this.delegate.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public final boolean dispatchTrackballEvent(final MotionEvent event) {
        return this.delegate.dispatchTrackballEvent(event);
    }

    @Override
    public final void onActionModeFinished(final ActionMode mode) {
        this.delegate.onActionModeFinished(mode);
    }

    @Override
    public final void onActionModeStarted(final ActionMode mode) {
        this.delegate.onActionModeStarted(mode);
    }

    @Override
    public final void onAttachedToWindow() {
        this.delegate.onAttachedToWindow();
    }

    @Override
    public final boolean onCreatePanelMenu(final int featureId, final Menu menu) {
        return this.delegate.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final View onCreatePanelView(final int featureId) {
        return this.delegate.onCreatePanelView(featureId);
    }

    @Override
    public final void onDetachedFromWindow() {
        this.delegate.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(final int featureId, final MenuItem item) {
        return this.delegate.onMenuItemSelected(featureId, item);
    }

    @Override
    public final boolean onMenuOpened(final int featureId, final Menu menu) {
        return this.delegate.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(final int featureId, final Menu menu) {
        this.delegate.onPanelClosed(featureId, menu);
    }

    @Override
    public final void onPointerCaptureChanged(final boolean hasCapture) {
        this.delegate.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public final boolean onPreparePanel(final int featureId, final View view, final Menu menu) {
        return this.delegate.onPreparePanel(featureId, view, menu);
    }

    @Override
    public final void onProvideKeyboardShortcuts(
            final List<KeyboardShortcutGroup> data,
            final Menu menu,
            final int deviceId
    ) {
        this.delegate.onProvideKeyboardShortcuts(data, menu, deviceId);
    }

    @Override
    public final boolean onSearchRequested() {
        return this.delegate.onSearchRequested();
    }

    @Override
    public final boolean onSearchRequested(final SearchEvent searchEvent) {
        return this.delegate.onSearchRequested(searchEvent);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(final ActionMode.Callback callback) {
        return this.delegate.onWindowStartingActionMode(callback);
    }

    @Override
    public final ActionMode onWindowStartingActionMode(final ActionMode.Callback callback, final int type) {
        return this.delegate.onWindowStartingActionMode(callback, type);
    }

    @Override
    public final void onWindowAttributesChanged(final WindowManager.LayoutParams attrs) {
        this.delegate.onWindowAttributesChanged(attrs);
    }
}
