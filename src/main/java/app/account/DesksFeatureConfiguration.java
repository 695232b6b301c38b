/*
 * Immutable trio of desk feature flags whose equality, hash and text are built from enabled,
 * neighborhood and amenities in that order.
 */
package app.account;

import app.navigation.ComposeHelpers;

public final class DesksFeatureConfiguration {
    public final boolean amenities;
    public final boolean enabled;
    public final boolean neighborhood;

    /**
     * Arguments are positional: enabled, neighborhood, amenities.
     */
    public DesksFeatureConfiguration(boolean enabled, boolean neighborhood, boolean amenities) {
        this.enabled = enabled;
        this.neighborhood = neighborhood;
        this.amenities = amenities;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DesksFeatureConfiguration)) {
            return false;
        }
        DesksFeatureConfiguration desksFeatureConfiguration = (DesksFeatureConfiguration) obj;
        // A null or different-type argument fails instanceof and returns false.
        return this.enabled == desksFeatureConfiguration.enabled && this.neighborhood == desksFeatureConfiguration.neighborhood && this.amenities == desksFeatureConfiguration.amenities;
    }

    public final int hashCode() {
        // All false gives (1237*31+1237)*31+1237 = 1,228,341. Flipping any one flag changes the
        // sum, since true and false differ by 6 times a distinct power of 31.
        return Boolean.hashCode(this.amenities) + (Boolean.hashCode(this.enabled) * 31 + Boolean.hashCode(this.neighborhood)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("DesksFeatureConfiguration(enabled=");
        sb.append(this.enabled);
        sb.append(", neighborhood=");
        sb.append(this.neighborhood);
        sb.append(", amenities=");
        return ComposeHelpers.appendField(sb, this.amenities, ")");
    }
}
