/*
 * Apollo mutation result carrying a signInInvite list. equals and hashCode defer to that list, and
 * toString renders it as Data(signInInvite=...).
 */
package app.graphql;

import java.util.ArrayList;

import app.format.CollectionFormatter;
import com.apollographql.apollo3.api.Mutation;

public final class SignInInviteData implements Mutation.Data {

    /**
     * A raw ArrayList stored as passed, so later changes to it show up in equals, hashCode and
     * toString.
     */
    public final ArrayList signInInvite;

    public SignInInviteData(ArrayList arrayList) {
        this.signInInvite = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignInInviteData)) {
            return false;
        }
        SignInInviteData data = (SignInInviteData) obj;
        // Throws if this object's list is null. A null list on the other side just compares
        // unequal.
        return this.signInInvite.equals(data.signInInvite);
    }

    @Override
    public final int hashCode() {
        return this.signInInvite.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Data(signInInvite=");
        ArrayList arrayList = this.signInInvite;
        return CollectionFormatter.format(builder, arrayList, ")");
    }
}
