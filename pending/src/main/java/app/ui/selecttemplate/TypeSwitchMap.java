/*
 * Builds, once at class load, an int table as long as TemplateItemType's constant list, with slots
 * 12, 9 and 6 set to 1, 2 and 3 and every other slot left 0.
 */
package app.ui.selecttemplate;

import app.ui.templates.TemplateItemType;

/* Ordinal lookup table for switches over TemplateItemType. */
public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$templates$TemplateItemType;

    static {
        int[] iArr = new int[TemplateItemType.values().length];
        try {
            TemplateItemType type = TemplateItemType.BASE;
            // The slots are fixed numbers rather than ordinal() calls, so fewer than 13 constants
            // makes this store throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError
            // handler does not catch.
            iArr[12] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            TemplateItemType type = TemplateItemType.BASE;
            iArr[9] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            TemplateItemType type = TemplateItemType.BASE;
            iArr[6] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$app$ui$templates$TemplateItemType = iArr;
    }
}
