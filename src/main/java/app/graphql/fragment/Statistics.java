/*
 * Groups a list of action counts with an AttemptedCount and a SentCount, handing equality, hashing
 * and text to each part. All three fields are dereferenced in equals and hashCode, so each must be
 * non-null for those calls to succeed.
 */
package app.graphql.fragment;

import java.util.ArrayList;

public final class Statistics {
    public final ArrayList actionCounts;
    public final AttemptedCount attemptedCount;
    public final SentCount sentCount;

    public Statistics(ArrayList actionCounts, AttemptedCount attemptedCount, SentCount sentCount) {
        this.actionCounts = actionCounts;
        this.attemptedCount = attemptedCount;
        this.sentCount = sentCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Statistics)) {
            return false;
        }
        Statistics other = (Statistics) obj;
        if (!this.actionCounts.equals(other.actionCounts)) {
            return false;
        }
        if (!this.attemptedCount.equals(other.attemptedCount)) {
            return false;
        }
        return this.sentCount.equals(other.sentCount);
    }

    @Override
    public final int hashCode() {
        // Hash is (actionCounts*31 + attempted)*31 + sent, using each part's own hashCode; e.g.
        // part hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
        return this.sentCount.hashCode() + ((this.attemptedCount.hashCode() + (this.actionCounts.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Statistics(actionCounts=");
        // The list prints with ArrayList's toString, which calls each element's toString inside
        // square brackets.
        builder.append(this.actionCounts);
        builder.append(", attemptedCount=");
        builder.append(this.attemptedCount);
        builder.append(", sentCount=");
        builder.append(this.sentCount);
        builder.append(")");
        return builder.toString();
    }
}
