/*
 * Intent carrying the chosen custom recipients and custom groups. equals, hashCode and toString
 * cover both lists, in that order.
 */
package app.emergency;

import app.text.StringUtils;

import java.util.List;

public final class SetCustomGroupsRecipientsIntent extends EmergencyNotificationIntent {
    public final List customRecipientsList;
    public final Object customGroupsList;

    public SetCustomGroupsRecipientsIntent(List customRecipientsList, List customGroupsList) {
        this.customRecipientsList = customRecipientsList;
        this.customGroupsList = customGroupsList;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SetCustomGroupsRecipientsIntent)) return false;
        SetCustomGroupsRecipientsIntent other = (SetCustomGroupsRecipientsIntent) o;
        // Both fields are dereferenced without a null check, so a null list makes equals and
        // hashCode throw NullPointerException.
        if (!this.customRecipientsList.equals(other.customRecipientsList)) return false;
        return this.customGroupsList.equals(other.customGroupsList);
    }

    @Override
    public final int hashCode() {
        int result = this.customRecipientsList.hashCode();
        // Uses the 31-multiplier combination. For example, recipient hash 2 and group hash 5 give
        // 5 + 2*31 = 67, so swapping the two lists usually changes the hash.
        return this.customGroupsList.hashCode() + result * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SetCustomGroupsRecipientsIntent(customRecipientsList=");
        sb.append(this.customRecipientsList);
        sb.append(", customGroupsList=");
        return StringUtils.appendAndBuild(sb, this.customGroupsList, ")");
    }
}
