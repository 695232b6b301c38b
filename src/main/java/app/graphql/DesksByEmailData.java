/*
 * Apollo query result wrapping the list of GetDesksByEmail entries, with equality and hashing
 * taken from that list.
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Query;
public final class DesksByEmailData implements Query.Data {
    public final java.util.List<GetDesksByEmail> desksByEmail;

    public DesksByEmailData(java.util.List<GetDesksByEmail> desksByEmail) {
        this.desksByEmail = desksByEmail;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DesksByEmailData)) return false;
        DesksByEmailData desksByEmailData = (DesksByEmailData) other;
        return this.desksByEmail.equals(desksByEmailData.desksByEmail);
    }

    public int hashCode() {
        return this.desksByEmail.hashCode();
    }

    public String toString() {
        // The printed label reads getDesksByEmail while the field is desksByEmail, so search logs
        // for the label, not the field name.
        return CollectionFormatter.appendValueAndClose(new StringBuilder("Data(getDesksByEmail="), this.desksByEmail, ")");
    }
}
