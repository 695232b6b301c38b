/*
 * Wraps a LinkedHashMap of required fields as an invite-visitor event, passing equality, hashing
 * and text on to the map.
 */
package app.sydalia;

import java.util.LinkedHashMap;

public final class SetRequiredFieldsMapIntent extends InviteVisitorEvent {

    public final LinkedHashMap requiredFields;

    public SetRequiredFieldsMapIntent(LinkedHashMap linkedHashMap) {
        // The given map is stored as is, so later changes to it show through in equals and
        // hashCode.
        this.requiredFields = linkedHashMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetRequiredFieldsMapIntent)) {
            return false;
        }
        SetRequiredFieldsMapIntent setRequiredFieldsMapIntent = (SetRequiredFieldsMapIntent) other;
        // Map equality ignores insertion order, so two maps with the same entries in different
        // orders make equal events.
        if (!this.requiredFields.equals(setRequiredFieldsMapIntent.requiredFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.requiredFields.hashCode();
    }

    @Override
    public final String toString() {
        return "SetRequiredFieldsMapIntent(requiredFields=" + this.requiredFields + ")";
    }
}
