package syvotro;

public abstract class SwitchCaseMap {
    // Maps method ordinals to the case labels used by the message classes.
    public static final int[] caseMap;

    static {
        int[] iArr = new int[net.IteratorUtils.values(7).length];
        caseMap = iArr;
        try {
            iArr[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            caseMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            caseMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            caseMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            caseMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            caseMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            caseMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
