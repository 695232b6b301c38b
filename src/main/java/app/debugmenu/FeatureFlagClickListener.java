/*
 * Dialog multi-choice listener that turns each item toggle into a FeatureFlagSelectedIntent sent
 * to the debug menu activity's view model.
 */
package app.debugmenu;

import android.content.DialogInterface;

import com.mireno.app.ui.screens.debug.DebugMenuActivity;

public final class FeatureFlagClickListener implements DialogInterface.OnMultiChoiceClickListener {
    public final DebugMenuActivity activity;

    public FeatureFlagClickListener(final DebugMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(
            final DialogInterface dialog,
            final int which,
            final boolean isChecked) {
        // Only the item index is sent and isChecked is dropped, so checking and unchecking item 3
        // dispatch equal intents.
        activity.getViewModel().dispatchAction(new FeatureFlagSelectedIntent(which));
    }
}
