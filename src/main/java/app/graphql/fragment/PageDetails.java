/*
 * Apollo Fragment.Data value carrying a page's limit, offset and total as ints, compared field by
 * field and hashed from all three.
 */
package app.graphql.fragment;


import app.text.StringUtils;
import com.apollographql.apollo3.api.Fragment;

public final class PageDetails implements Fragment.Data {
    public final int limit;
    public final int offset;
    public final int total;

    public PageDetails(int limit, int offset, int total) {
        this.limit = limit;
        this.offset = offset;
        this.total = total;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageDetails)) {
            return false;
        }
        PageDetails other = (PageDetails) obj;
        if (this.limit != other.limit) {
            return false;
        }
        if (this.offset != other.offset) {
            return false;
        }
        return this.total == other.total;
    }

    @Override
    public final int hashCode() {
        // Hash is (limit*31 + offset)*31 + total; e.g. limit 10, offset 20 and total 95 give
        // (310+20)*31+95 = 10325. Large values wrap around silently in int arithmetic, which
        // changes only the hash value.
        return Integer.hashCode(this.total) + (Integer.hashCode(this.limit) * 31 + Integer.hashCode(this.offset)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PageDetails(limit=");
        builder.append(this.limit);
        builder.append(", offset=");
        builder.append(this.offset);
        builder.append(", total=");
        // appendInt receives the builder, the closing text and then total, and returns the string.
        return StringUtils.appendInt(builder, ")", this.total);
    }
}
