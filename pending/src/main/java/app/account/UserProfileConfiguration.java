package app.account;

import androidx.camera.core.processing.g;

/**
 * Immutable value type. equals, hashCode and toString all cover the same four flags.
 */
public final class UserProfileConfiguration {
    public final boolean edit;
    public final boolean enabled;
    public final boolean mobilePhoneNumber;
    public final boolean primaryLocation;

    /**
     * Positional booleans: the parameter order differs from the field declaration order, so
     * callers must follow this signature.
     */
    public UserProfileConfiguration(boolean enabled, boolean edit, boolean mobilePhoneNumber, boolean primaryLocation) {
        this.enabled = enabled;
        this.edit = edit;
        this.mobilePhoneNumber = mobilePhoneNumber;
        this.primaryLocation = primaryLocation;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserProfileConfiguration)) {
            return false;
        }
        UserProfileConfiguration userProfileConfiguration = (UserProfileConfiguration) obj;
        return this.enabled == userProfileConfiguration.enabled && this.edit == userProfileConfiguration.edit && this.mobilePhoneNumber == userProfileConfiguration.mobilePhoneNumber && this.primaryLocation == userProfileConfiguration.primaryLocation;
    }

    public final int hashCode() {
        // Hash starts from enabled times 31 and adds primaryLocation last. Any field added to
        // equals must be added here too.
        return Boolean.hashCode(this.primaryLocation) + g.e(g.e(Boolean.hashCode(this.enabled) * 31, 31, this.edit), 31, this.mobilePhoneNumber);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UserProfileConfiguration(enabled=");
        sb.append(this.enabled);
        sb.append(", edit=");
        sb.append(this.edit);
        sb.append(", mobilePhoneNumber=");
        sb.append(this.mobilePhoneNumber);
        sb.append(", primaryLocation=");
        sb.append(this.primaryLocation);
        sb.append(")");
        return sb.toString();
    }
}
