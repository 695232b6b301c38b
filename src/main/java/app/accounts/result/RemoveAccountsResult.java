/*
 * Immutable result of a removal that pairs the removed collection with a flag, giving both fields
 * value-based equality, hashing and text form.
 */
package app.accounts.result;

import java.util.List;

public final class RemoveAccountsResult {
    public final Object removed;
    public final boolean removedCurrent;

    public RemoveAccountsResult(List removed, boolean removedCurrent) {
        this.removed = removed;
        this.removedCurrent = removedCurrent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoveAccountsResult)) return false;
        RemoveAccountsResult that = (RemoveAccountsResult) other;
        Object thatRemoved = that.removed;
        // Calls equals on this side's value, so a null removed throws NullPointerException here
        // rather than returning false.
        if (!this.removed.equals(thatRemoved)) return false;
        return this.removedCurrent == that.removedCurrent;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the collection hash plus the flag hash; e.g. collection hash 2 with
        // true (1231) gives 62 + 1231 = 1293.
        int result = this.removed.hashCode() * 31;
        return Boolean.hashCode(this.removedCurrent) + result;
    }

    @Override
    public final String toString() {
        return "RemoveAccountsResult(removed=" + this.removed + ", removedCurrent=" + this.removedCurrent + ")";
    }
}
