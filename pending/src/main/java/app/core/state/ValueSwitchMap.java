/*
 * Filled once at class load so a switch on ValueKind can branch on fixed case labels.
 */
package app.core.state;

import app.state.ValueKind;

public abstract class ValueSwitchMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$app$state$ValueKind;

    static {
        // The length follows the enum's size, so ordinals past 5 keep label 0; ordinals 0 and 1
        // are swapped (0→2, 1→1).
        int[] iArr = new int[ValueKind.values().length];
        iArr[1] = 1;
        iArr[0] = 2;
        iArr[2] = 3;
        iArr[3] = 4;
        iArr[4] = 5;
        iArr[5] = 6;
        $SwitchMap$app$state$ValueKind = iArr;
    }
}
