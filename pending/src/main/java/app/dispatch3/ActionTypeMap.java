/*
 * Fixed lookup table for a switch over InvocationMode. The index is a constant's ordinal and the
 * value is its case number; ordinals that are not listed stay 0.
 */
package app.dispatch3;

import modes.InvocationMode;

// Maps enum ordinals to the case indices of a switch statement.
public abstract class ActionTypeMap {
    /**
     * Sized to the number of InvocationMode constants. Slots not set below keep the default 0,
     * which matches no case label.
     */
    public static final int[] $SwitchMap$md$a_2 = new int[InvocationMode.values().length];

    static {
        // Ordinals 1 and 2 map to cases 1 and 2, but ordinal 4 maps to case 3 and ordinal 3 to
        // case 4, so case order differs from ordinal order.
        try {
            $SwitchMap$md$a_2[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$md$a_2[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$md$a_2[4] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$md$a_2[3] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
