/*
 * Declares hooks for cancel, confirm, item tap, item long-press and reading permission state.
 */
package app.ui.callbacks;

import app.garledor.RecipientType;
import permissions.PermissionState;

public interface ActionCallbacks {
    void onCancel();
    void onConfirm();
    void onItemSelected(RecipientType item);
    void onItemLongPressed(RecipientType item);
    PermissionState getState();
}
