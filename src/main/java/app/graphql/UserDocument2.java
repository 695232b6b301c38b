/*
 * Value object holding a String id and two lists, attachments and links. equals, hashCode and
 * toString all use the order id, attachments, links, which differs from the constructor's argument
 * order.
 */
package app.graphql;

import app.analytics.AnalyticsEvents;
import app.format.CollectionFormatter;
import java.util.ArrayList;

public final class UserDocument2 {
    public final String id;
    public final ArrayList userDocumentAttachments;
    public final ArrayList userDocumentLinks;

    /**
     * The id comes last among the arguments although it is the first field, so call sites must
     * pass the two lists before the id.
     */
    public UserDocument2(ArrayList userDocumentAttachments, ArrayList userDocumentLinks, String id) {
        this.id = id;
        this.userDocumentAttachments = userDocumentAttachments;
        this.userDocumentLinks = userDocumentLinks;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserDocument2)) {
            return false;
        }
        UserDocument2 userDocument2 = (UserDocument2) obj;
        // All three fields on this side are dereferenced, so none may be null; the chain stops at
        // the first mismatch.
        if (this.id.equals(userDocument2.id) && this.userDocumentAttachments.equals(userDocument2.userDocumentAttachments) && this.userDocumentLinks.equals(userDocument2.userDocumentLinks)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Computes (id*31 + attachments)*31 + links: for id "a" (hash 97) and two empty lists
        // (hash 1 each) it gives 3008*31+1 = 93249.
        return this.userDocumentLinks.hashCode() + (this.id.hashCode() * 31 + this.userDocumentAttachments.hashCode()) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("UserDocument(id=");
        sb.append(this.id);
        sb.append(", userDocumentAttachments=");
        sb.append(this.userDocumentAttachments);
        sb.append(", userDocumentLinks=");
        // Only the links list goes through CollectionFormatter, whose returned string, closed by
        // the parenthesis, is the result.
        return CollectionFormatter.formatCollection(sb, this.userDocumentLinks, ")");
    }
}
