/*
 * Carries one int amount as an invite-visitor event; two events are equal and hash alike exactly
 * when their amounts match.
 */
package app.sydalia;

import app.text.StringUtils;

public final class AdditionalGuestsSelectedIntent extends InviteVisitorEvent {

    public final int amount;

    public AdditionalGuestsSelectedIntent(int amount) {
        this.amount = amount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so passing instanceof means other is exactly this type.
        if (!(other instanceof AdditionalGuestsSelectedIntent)) {
            return false;
        }
        if (this.amount == ((AdditionalGuestsSelectedIntent) other).amount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses Integer.hashCode, which for an amount of 3 is just 3.
        return Integer.hashCode(this.amount);
    }

    @Override
    public final String toString() {
        return StringUtils.appendInt(new StringBuilder("AdditionalGuestsSelectedIntent(amount="), ")", this.amount);
    }
}
