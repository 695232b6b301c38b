/*
 * Value object for one page of recipients, holding the page number, a recipient list and a total
 * count. equals, hashCode and toString all use those three fields.
 */
package app.graphql;

import java.util.ArrayList;

import app.analytics.AnalyticsEvents;
import app.text.StringUtils;
public final class AnnouncementRecipientsPage {

    public final int page;

    public final java.util.List<Recipient> recipients;

    public final int totalCount;

    /**
     * The count comes before the list here, unlike the field order. The list is stored as passed,
     * not copied.
     */
    public AnnouncementRecipientsPage(int page, int totalCount, java.util.List<Recipient> arrayList) {
        this.page = page;
        this.recipients = arrayList;
        this.totalCount = totalCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementRecipientsPage)) {
            return false;
        }
        AnnouncementRecipientsPage other = (AnnouncementRecipientsPage) obj;
        return this.page == other.page && this.recipients.equals(other.recipients) && this.totalCount == other.totalCount;
    }

    @Override
    public final int hashCode() {
        // With page 2, totalCount 5 and list hash h, the result is 5 + (2 * 31 + h) * 31 = 1927 +
        // 31h, wrapping on int overflow.
        return Integer.hashCode(this.totalCount) + (Integer.hashCode(this.page) * 31 + this.recipients.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return StringUtils.formatInt(new StringBuilder("AnnouncementRecipients(page=").append(this.page).append(", recipients=").append(this.recipients).append(", totalCount="), ")", this.totalCount);
    }
}
