/*
 * An EmployeeGroupDetailIntent carrying the chosen group action; it equals another only when both
 * hold the very same action reference.
 */
package app.ui.employeegroup;

import app.hilt.base.GroupAction;

public final class GroupActionSelectedIntent extends EmployeeGroupDetailIntent {
    public final GroupAction groupAction;

    public GroupActionSelectedIntent(GroupAction groupAction) {
        this.groupAction = groupAction;
    }

    @Override
    public final String toString() {
        return "GroupActionSelectedIntent(groupAction=" + this.groupAction + ")";
    }

    @Override
    public final int hashCode() {
        return this.groupAction.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares the actions with ==, not equals, while hashCode uses the action's own hash;
            // a null action throws in hashCode.
            return (obj instanceof GroupActionSelectedIntent) && this.groupAction == ((GroupActionSelectedIntent) obj).groupAction;
        }
        return true;
    }
}
