/*
 * Immutable pair of int counts, misconfigured and total, compared field by field and printed as
 * Count(misconfigured=..., total=...).
 */
package app.graphql;

import app.text.StringUtils;

public final class Count {
    public final int misconfigured;
    public final int total;

    public Count(int misconfigured, int total) {
        this.misconfigured = misconfigured;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Count)) {
            return false;
        }
        Count count = (Count) obj;
        if (this.misconfigured != count.misconfigured) {
            return false;
        }
        if (this.total != count.total) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so misconfigured=2, total=10 hashes to 10 +
        // 2*31 = 72; large values wrap without error.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.misconfigured) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Count(misconfigured=");
        sb.append(this.misconfigured);
        sb.append(", total=");
        // The total and the closing parenthesis are added by StringUtils.appendInt, whose returned
        // string is the result.
        return StringUtils.appendInt(sb, ")", this.total);
    }
}
