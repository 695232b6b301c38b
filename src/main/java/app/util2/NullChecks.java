/*
 * Rejects arrays whose leading entries contain a null.
 */
package app.util2;

import app.text.StringUtils;

public abstract class NullChecks {

    /**
     * A count of 0 or less checks nothing, and a count above objArr.length throws
     * ArrayIndexOutOfBoundsException if no null is found first.
     */
    public static void requireNonNullElements(int count, Object[] objArr) {
        for (int index = 0; index < count; index++) {
            if (objArr[index] == null) {
                throw new NullPointerException(StringUtils.concatNumber(index, "at index "));
            }
        }
    }
}
