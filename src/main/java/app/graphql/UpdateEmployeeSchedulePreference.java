/*
 * Immutable value with one flag, hideFromEmployeeSchedule, which drives equality, hashing and
 * text.
 */
package app.graphql;

import app.navigation.ComposeHelpers;

public final class UpdateEmployeeSchedulePreference {
    public final boolean hideFromEmployeeSchedule;

    public UpdateEmployeeSchedulePreference(boolean hideFromEmployeeSchedule) {
        this.hideFromEmployeeSchedule = hideFromEmployeeSchedule;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateEmployeeSchedulePreference)) return false;
        UpdateEmployeeSchedulePreference that = (UpdateEmployeeSchedulePreference) other;
        // Equal only when both flags match. A false flag and a true flag give unequal objects
        // whose hashes, 1237 and 1231, also differ.
        return this.hideFromEmployeeSchedule == that.hideFromEmployeeSchedule;
    }

    public int hashCode() {
        return Boolean.hashCode(this.hideFromEmployeeSchedule);
    }

    public String toString() {
        return ComposeHelpers.appendBooleanAndClose(new StringBuilder("UpdateEmployeeSchedulePreference(hideFromEmployeeSchedule="), this.hideFromEmployeeSchedule, ")");
    }
}
