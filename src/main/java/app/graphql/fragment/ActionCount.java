/*
 * Immutable value that pairs an ActionType with an int count and builds equality, hashing and text
 * from both fields.
 */
package app.graphql.fragment;

import app.schema.ActionType;

public final class ActionCount {
    public final ActionType action;
    public final int count;

    public ActionCount(ActionType action, int count) {
        this.action = action;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionCount)) {
            return false;
        }
        ActionCount other = (ActionCount) obj;
        // Actions are compared with !=, so two instances are equal only when they hold the same
        // action object and the same count.
        if (this.action != other.action) {
            return false;
        }
        return this.count == other.count;
    }

    @Override
    public final int hashCode() {
        // Hash is action.hashCode() * 31 + count; e.g. an action hashing to 2 with count 5 gives
        // 67. A null action throws NullPointerException here.
        return Integer.hashCode(this.count) + (this.action.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionCount(action=");
        builder.append(this.action);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(")");
        return builder.toString();
    }
}
