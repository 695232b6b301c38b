package app.proto;

import net.IteratorUtils;

/** Maps the ordinal of a generated-message method selector to its switch case. */
public abstract class CaseMap {
    public static final int[] caseMap = new int[IteratorUtils.values(7).length];

    static {
        try {
            caseMap[3] = 1;
        } catch (NoSuchFieldError ex) {
        }
        try {
            caseMap[4] = 2;
        } catch (NoSuchFieldError ex) {
        }
        try {
            caseMap[2] = 3;
        } catch (NoSuchFieldError ex) {
        }
        try {
            caseMap[5] = 4;
        } catch (NoSuchFieldError ex) {
        }
        try {
            caseMap[6] = 5;
        } catch (NoSuchFieldError ex) {
        }
        try {
            caseMap[0] = 6;
        } catch (NoSuchFieldError ex) {
        }
        try {
            caseMap[1] = 7;
        } catch (NoSuchFieldError ex) {
        }
    }
}
