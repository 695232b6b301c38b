/*
 * Holds a lookup table that turns an index from 0 to 9 into a switch case number from 1 to 10, so
 * callers switch on switchMap[index] instead of the raw value. The order is not the identity:
 * index 9 gives 3, index 5 gives 4 and index 2 gives 5. Any slot that is never assigned stays 0,
 * which matches no case.
 */
package app.filter;

public abstract class ActionTypeMap {

    public static final int[] switchMap = new int[net.IteratorUtils.values(10).length];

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
            switchMap[9] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            switchMap[2] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            switchMap[3] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            switchMap[4] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            switchMap[6] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            switchMap[7] = 9;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            switchMap[8] = 10;
        } catch (NoSuchFieldError unused10) {
        }
    }
}
