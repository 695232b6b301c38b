package app.report.enums;

import app.report.modes.Mode;

public abstract class ModeSwitchMap {
    // Maps enum ordinals to switch case labels
    public static final int[] $SwitchMap$app$report$modes$Mode;

    static {
        // Sized by the enum, so any unlisted constant keeps 0 and matches no case.
        int[] iArr = new int[Mode.values().length];
        // Ordinal 1 maps to case 1 and ordinal 0 to case 2.
        iArr[1] = 1;
        iArr[0] = 2;
        $SwitchMap$app$report$modes$Mode = iArr;
    }
}
