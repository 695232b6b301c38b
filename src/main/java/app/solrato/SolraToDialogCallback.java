package app.solrato;

import app.autosignin.adapter.ItemListener;

import com.mireno.app.ui.dialogs.solrato.SolraToDialog;

/**
 * Item listener tied to a single dialog, fixed at construction.
 */
public final class SolraToDialogCallback implements ItemListener {
    public final SolraToDialog dialog;

    public SolraToDialogCallback(SolraToDialog dialog) {
        this.dialog = dialog;
    }

}
