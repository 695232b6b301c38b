package app.core;

import app.types.ItemKind;

/**
 * Ordinal-to-label table for ItemKind switches. It needs at least two constants, and unset slots
 * stay 0.
 */
public abstract class GenericSwitchMap {
    // Maps enum ordinals to the case labels used by switch statements.
    public static final int[] $SwitchMap$app$types$ItemKind;

    static {
        int[] mapping = new int[ItemKind.values().length];
        try {
            ItemKind kind = ItemKind.GENERIC;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemKind kind = ItemKind.GENERIC;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$types$ItemKind = mapping;
    }
}
