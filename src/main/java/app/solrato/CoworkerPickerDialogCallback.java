/*
 * An ItemListener that keeps the SolraToDialog passed at construction and declares no methods of
 * its own.
 */
package app.solrato;

import app.autosignin.adapter.ItemListener;

import com.mireno.app.ui.dialogs.solrato.SolraToDialog;

public final class CoworkerPickerDialogCallback implements ItemListener {
    public final SolraToDialog dialog;

    public CoworkerPickerDialogCallback(SolraToDialog dialog) {
        this.dialog = dialog;
    }

}
