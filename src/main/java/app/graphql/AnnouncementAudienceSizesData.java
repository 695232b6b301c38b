/*
 * Wraps one list as Apollo Query.Data, so it can serve as a query's typed data; equality and
 * hashing delegate to that list, so two instances match when their lists hold equal elements in
 * the same order.
 */
package app.graphql;

import app.format.CollectionFormatter;
import java.util.ArrayList;
import com.apollographql.apollo3.api.Query;

public final class AnnouncementAudienceSizesData implements Query.Data {
    public final ArrayList announcementAudienceSizes;

    public AnnouncementAudienceSizesData(ArrayList announcementAudienceSizes) {
        this.announcementAudienceSizes = announcementAudienceSizes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnnouncementAudienceSizesData)) {
            return false;
        }
        // Only this side's list is dereferenced: a null list here throws NullPointerException,
        // while a null list on the other object just gives false.
        return this.announcementAudienceSizes.equals(((AnnouncementAudienceSizesData) obj).announcementAudienceSizes);
    }

    public final int hashCode() {
        return this.announcementAudienceSizes.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Data(announcementAudienceSizes=");
        // The result is whatever string CollectionFormatter.formatCollection builds from the
        // prefix, the list and the closing parenthesis.
        return CollectionFormatter.formatCollection(sb, this.announcementAudienceSizes, ")");
    }
}
