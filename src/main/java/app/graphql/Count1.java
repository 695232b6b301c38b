/*
 * Immutable pair of int counts, misconfigured and total, compared field by field and printed as
 * Count1(misconfigured=..., total=...).
 */
package app.graphql;

import app.text.StringUtils;

public final class Count1 {
    public final int misconfigured;
    public final int total;

    public Count1(int misconfigured, int total) {
        this.misconfigured = misconfigured;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Count1)) {
            return false;
        }
        Count1 count1 = (Count1) obj;
        if (this.misconfigured != count1.misconfigured) {
            return false;
        }
        if (this.total != count1.total) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so misconfigured=3, total=4 hashes to 4 +
        // 3*31 = 97; large values wrap without error.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.misconfigured) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Count1(misconfigured=");
        sb.append(this.misconfigured);
        sb.append(", total=");
        // The total and the closing parenthesis are added by StringUtils.appendInt, whose returned
        // string is the result.
        return StringUtils.appendInt(sb, ")", this.total);
    }
}
