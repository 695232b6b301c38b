package app.telemetry3;

import net.ScreenEventObject;

public abstract class TypeIndexMap {
    public static final int[] typeIndexes;
    static {
        int[] table = new int[ScreenEventObject.valuesOf(7).length];
        typeIndexes = table;
        try {
            table[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            int[] indexes = typeIndexes;
            indexes[4] = 2;
            indexes[2] = 3;
            indexes[5] = 4;
            indexes[6] = 5;
            indexes[0] = 6;
            indexes[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
