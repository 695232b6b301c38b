package app.core;

import android.content.DialogInterface;

/**
 * Dismiss listener that ignores every dismiss event.
 */
public final class NoOpDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // No-op
    }
}
