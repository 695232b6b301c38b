/*
 * An EventMatcher that also stores a fixed count; the constructor without the boolean passes false
 * for the flag.
 */
package app.filter;

import java.util.HashMap;

public class CountedFilter extends EventMatcher {

    public final int count;

    public CountedFilter(String str, boolean z, HashMap hashMap, int i, int count) {
        super(str, z, hashMap, i);
        this.count = count;
    }

    public CountedFilter(String str, HashMap hashMap, int i, int count) {
        super(str, false, hashMap, i);
        this.count = count;
    }
}
