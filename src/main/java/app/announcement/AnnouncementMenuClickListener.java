/*
 * Handles taps on the announcement menu. On each click it reads the fragment's view model and
 * forwards one of two singleton intents, chosen by the mode fixed at construction.
 */
package app.announcement;

import android.view.View;

import com.mireno.app.ui.screens.info.dialogs.AnnouncementMenuViewModel;

public final class AnnouncementMenuClickListener implements View.OnClickListener {
    /**
     * Only 0 is told apart, so for example 1 and 7 behave the same.
     */
    public final int mode;
    public final AnnouncementMenuFragment viewModelOwner;

    public AnnouncementMenuClickListener(AnnouncementMenuFragment announcementMenuFragment, int mode) {
        this.mode = mode;
        this.viewModelOwner = announcementMenuFragment;
    }

    public void onClick(View view) {
        // Mode 0 sends the primary action, any other mode the secondary one.
        switch (this.mode) {
            case 0:
                ((AnnouncementMenuViewModel) this.viewModelOwner.viewModelLazy.getValue()).onAction(AnnouncementActionPrimary.INSTANCE);
                break;
            default:
                ((AnnouncementMenuViewModel) this.viewModelOwner.viewModelLazy.getValue()).onAction(AnnouncementActionSecondary.INSTANCE);
                break;
        }
    }
}
