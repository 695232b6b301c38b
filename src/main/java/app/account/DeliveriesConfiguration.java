/*
 * Immutable value of seven delivery feature flags with value-based equality, hashing and text
 * form. Each flag is final and set once by the constructor. equals, hashCode and toString all read
 * the seven fields in constructor order, from enabled to viewAllDeliveries.
 */
package app.account;

import app.navigation.ComposeHelpers;

public final class DeliveriesConfiguration {
    public final boolean deliveriesOnMaps;
    public final boolean deliveryList;
    public final boolean deliveryNotifications;
    public final boolean editDeliveries;
    public final boolean enabled;
    public final boolean scanDeliveries;
    public final boolean viewAllDeliveries;

    /**
     * Arguments are positional booleans, so swapped arguments compile without error and set the
     * wrong flags.
     */
    public DeliveriesConfiguration(boolean enabled, boolean deliveriesOnMaps, boolean deliveryList, boolean deliveryNotifications, boolean editDeliveries, boolean scanDeliveries, boolean viewAllDeliveries) {
        this.enabled = enabled;
        this.deliveriesOnMaps = deliveriesOnMaps;
        this.deliveryList = deliveryList;
        this.deliveryNotifications = deliveryNotifications;
        this.editDeliveries = editDeliveries;
        this.scanDeliveries = scanDeliveries;
        this.viewAllDeliveries = viewAllDeliveries;
    }

    /**
     * The class is final, so instanceof admits only this exact type and equality stays symmetric;
     * a null argument fails instanceof and yields false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeliveriesConfiguration)) {
            return false;
        }
        DeliveriesConfiguration deliveriesConfiguration = (DeliveriesConfiguration) obj;
        return this.enabled == deliveriesConfiguration.enabled && this.deliveriesOnMaps == deliveriesConfiguration.deliveriesOnMaps && this.deliveryList == deliveriesConfiguration.deliveryList && this.deliveryNotifications == deliveriesConfiguration.deliveryNotifications && this.editDeliveries == deliveriesConfiguration.editDeliveries && this.scanDeliveries == deliveriesConfiguration.scanDeliveries && this.viewAllDeliveries == deliveriesConfiguration.viewAllDeliveries;
    }

    public final int hashCode() {
        // Folds the flags left to right with multiplier 31, using 1231 for true and 1237 for
        // false. With seven terms the products pass int range and wrap, so the hash can be
        // negative, but equal objects still hash equally.
        int hash = (((((Boolean.hashCode(this.enabled) * 31 + Boolean.hashCode(this.deliveriesOnMaps)) * 31 + Boolean.hashCode(this.deliveryList)) * 31 + Boolean.hashCode(this.deliveryNotifications)) * 31 + Boolean.hashCode(this.editDeliveries)) * 31 + Boolean.hashCode(this.scanDeliveries)) * 31;
        return Boolean.hashCode(this.viewAllDeliveries) + hash;
    }

    public final String toString() {
        // Gives e.g. DeliveriesConfiguration(enabled=true, deliveriesOnMaps=false, ...), listing
        // flags in constructor order.
        StringBuilder sb = new StringBuilder("DeliveriesConfiguration(enabled=");
        sb.append(this.enabled);
        sb.append(", deliveriesOnMaps=");
        sb.append(this.deliveriesOnMaps);
        sb.append(", deliveryList=");
        sb.append(this.deliveryList);
        sb.append(", deliveryNotifications=");
        sb.append(this.deliveryNotifications);
        sb.append(", editDeliveries=");
        sb.append(this.editDeliveries);
        sb.append(", scanDeliveries=");
        sb.append(this.scanDeliveries);
        sb.append(", viewAllDeliveries=");
        // The last flag and the closing parenthesis go through ComposeHelpers.appendField.
        return ComposeHelpers.appendField(sb, this.viewAllDeliveries, ")");
    }
}
