/*
 * Turns a click into a delete-account request on the owning fragment's view model, sending
 * ConfirmAction when built with index 0 and CancelAction otherwise. The view model is fetched on
 * every click and must be a DeleteAccountViewModel.
 */
package app.deleteaccount;

import android.view.View;

import com.mireno.app.ui.screens.home.dialogs.deleteaccount.DeleteAccountViewModel;

public final class DeleteAccountClickListener implements View.OnClickListener {

    public final int which;

    public final DeleteAccountFragment fragment;

    public DeleteAccountClickListener(DeleteAccountFragment deleteAccountDialogFragment, int i) {
        this.which = i;
        this.fragment = deleteAccountDialogFragment;
    }

    // The index given at construction selects which action is sent to the view model.
    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                ((DeleteAccountViewModel) this.fragment.getViewModel()).deleteAccount(ConfirmAction.INSTANCE);
                return;
            // Any other index, negatives included, cancels.
            default:
                ((DeleteAccountViewModel) this.fragment.getViewModel()).deleteAccount(CancelAction.INSTANCE);
                return;
        }
    }
}
