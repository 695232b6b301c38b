package app.telemetry2;

import net.IteratorUtils;

public abstract class OperationSwitchMap {
    public static final int[] switchMap = new int[IteratorUtils.d(7).length];

    static {
        try {
            switchMap[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
