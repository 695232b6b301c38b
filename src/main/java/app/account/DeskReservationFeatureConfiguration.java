/*
 * Immutable value of nine desk-reservation feature flags, compared, hashed and printed field by
 * field. The constructor is the only writer, so a built instance never changes. equals, hashCode
 * and toString all walk the flags in constructor order, starting with enabled and ending with
 * deskReservationsEditing, not in the alphabetical order of the field declarations.
 */
package app.account;

import app.navigation.ComposeHelpers;

public final class DeskReservationFeatureConfiguration {
    public final boolean deskAutoAssignment;
    public final boolean deskReservationsBooking;
    public final boolean deskReservationsBookingHours;
    public final boolean deskReservationsCancel;
    public final boolean deskReservationsCheckIn;
    public final boolean deskReservationsEditing;
    public final boolean enabled;
    public final boolean partialDayBooking;
    public final boolean viewable;

    /**
     * Nine positional booleans: callers must pass them in exactly this order, since swapped
     * arguments compile silently and set the wrong flags.
     */
    public DeskReservationFeatureConfiguration(boolean enabled, boolean deskAutoAssignment, boolean partialDayBooking, boolean viewable, boolean deskReservationsBooking, boolean deskReservationsBookingHours, boolean deskReservationsCheckIn, boolean deskReservationsCancel, boolean deskReservationsEditing) {
        this.enabled = enabled;
        this.deskAutoAssignment = deskAutoAssignment;
        this.partialDayBooking = partialDayBooking;
        this.viewable = viewable;
        this.deskReservationsBooking = deskReservationsBooking;
        this.deskReservationsBookingHours = deskReservationsBookingHours;
        this.deskReservationsCheckIn = deskReservationsCheckIn;
        this.deskReservationsCancel = deskReservationsCancel;
        this.deskReservationsEditing = deskReservationsEditing;
    }

    /**
     * Compares by identity first, then short-circuits on the first differing flag. A null or
     * foreign-type argument fails instanceof and returns false, and the final class keeps the
     * check symmetric.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeskReservationFeatureConfiguration)) {
            return false;
        }
        DeskReservationFeatureConfiguration deskReservationFeatureConfiguration = (DeskReservationFeatureConfiguration) obj;
        return this.enabled == deskReservationFeatureConfiguration.enabled && this.deskAutoAssignment == deskReservationFeatureConfiguration.deskAutoAssignment && this.partialDayBooking == deskReservationFeatureConfiguration.partialDayBooking && this.viewable == deskReservationFeatureConfiguration.viewable && this.deskReservationsBooking == deskReservationFeatureConfiguration.deskReservationsBooking && this.deskReservationsBookingHours == deskReservationFeatureConfiguration.deskReservationsBookingHours && this.deskReservationsCheckIn == deskReservationFeatureConfiguration.deskReservationsCheckIn && this.deskReservationsCancel == deskReservationFeatureConfiguration.deskReservationsCancel && this.deskReservationsEditing == deskReservationFeatureConfiguration.deskReservationsEditing;
    }

    public final int hashCode() {
        // Horner-style fold with multiplier 31 over 1231 for true and 1237 for false. Nine terms
        // overflow int and wrap, which keeps the hash deterministic and consistent with equals
        // even though it may be negative.
        int hash = (((((((Boolean.hashCode(this.enabled) * 31 + Boolean.hashCode(this.deskAutoAssignment)) * 31 + Boolean.hashCode(this.partialDayBooking)) * 31 + Boolean.hashCode(this.viewable)) * 31 + Boolean.hashCode(this.deskReservationsBooking)) * 31 + Boolean.hashCode(this.deskReservationsBookingHours)) * 31 + Boolean.hashCode(this.deskReservationsCheckIn)) * 31 + Boolean.hashCode(this.deskReservationsCancel)) * 31;
        // The last flag is added without a further multiply, so it contributes 1231 or 1237
        // directly.
        return Boolean.hashCode(this.deskReservationsEditing) + hash;
    }

    public final String toString() {
        // Output looks like DeskReservationFeatureConfiguration(enabled=true,
        // deskAutoAssignment=false, ...), each label matching its field name.
        StringBuilder sb = new StringBuilder("DeskReservationFeatureConfiguration(enabled=");
        sb.append(this.enabled);
        sb.append(", deskAutoAssignment=");
        sb.append(this.deskAutoAssignment);
        sb.append(", partialDayBooking=");
        sb.append(this.partialDayBooking);
        sb.append(", viewable=");
        sb.append(this.viewable);
        sb.append(", deskReservationsBooking=");
        sb.append(this.deskReservationsBooking);
        sb.append(", deskReservationsBookingHours=");
        sb.append(this.deskReservationsBookingHours);
        sb.append(", deskReservationsCheckIn=");
        sb.append(this.deskReservationsCheckIn);
        sb.append(", deskReservationsCancel=");
        sb.append(this.deskReservationsCancel);
        sb.append(", deskReservationsEditing=");
        // The last flag and the closing parenthesis go through ComposeHelpers.appendField.
        return ComposeHelpers.appendField(sb, this.deskReservationsEditing, ")");
    }
}
