/*
 * Immutable wrapper around one LocalizedName that supplies equality, hashing and text from that
 * value.
 */
package app.graphql.fragment;

import app.schema.LocalizedName;

public final class Role {
    public final LocalizedName name;

    public Role(LocalizedName name) {
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Role)) {
            return false;
        }
        // Names are compared with ==, so equality needs the very same object, and two null names
        // count as equal.
        return this.name == ((Role) obj).name;
    }

    @Override
    public final int hashCode() {
        LocalizedName localizedName = this.name;
        // A null name hashes to 0, in line with null names being equal.
        if (localizedName == null) {
            return 0;
        }
        return localizedName.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Role(name=");
        builder.append(this.name);
        builder.append(")");
        return builder.toString();
    }
}
