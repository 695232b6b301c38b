/*
 * Holds a lookup table that maps indexes 0 to 6 to switch case numbers 1 to 7, each being the
 * index plus one; for example, index 4 gives 5. The array is sized by
 * net.IteratorUtils.values(7).length, and any slot past index 6 stays 0, which no case matches.
 */
package app.filter;

public abstract class ConditionTypeMap {

    public static final int[] switchMap = new int[net.IteratorUtils.values(7).length];

    static {
        try {
            switchMap[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            switchMap[1] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            switchMap[3] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            switchMap[4] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            switchMap[5] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            switchMap[6] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }
}
