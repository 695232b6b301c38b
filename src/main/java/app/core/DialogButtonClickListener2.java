package app.core;

import android.content.DialogInterface;

/**
 * Dialog button handler whose behavior is chosen by the action code given at construction; the
 * index of the clicked button is ignored.
 */
public final class DialogButtonClickListener2 implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonClickListener2(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            // Only action 4 cancels instead of dismissing, so it also fires the dialog's cancel
            // listener; every other code, including unknown ones, dismisses.
            case 4:
                dialog.cancel();
                return;
            case 5:
                dialog.dismiss();
                return;
            case 6:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
