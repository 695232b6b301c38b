/*
 * An ItemListener that only keeps the DeliveryAreaSheetDialog passed to its constructor, in the
 * final dialog field.
 */
package app.delivery.dialog;

import app.autosignin.adapter.ItemListener;

import com.mireno.app.ui.screens.maps.dialog.delivery.DeliveryAreaSheetDialog;

public final class DeliveryAreaListener implements ItemListener {
    public final DeliveryAreaSheetDialog dialog;

    public DeliveryAreaListener(DeliveryAreaSheetDialog deliveryAreaSheetDialog) {
        this.dialog = deliveryAreaSheetDialog;
    }
}
