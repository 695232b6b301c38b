/*
 * Builds int arrays indexed by enum ordinal. A nonzero entry gives the case label for that
 * constant, and every unset ordinal stays 0.
 */
package app.recycler;

/**
 * Ordinal lookup tables for switches over {@link ItemType} and {@link ContentType}.
 */
public abstract class EnumMappings {
    public static final int[] $SwitchMap$app$recycler$ItemType;
    public static final int[] $SwitchMap$app$recycler$ContentType;

    static {
        int[] itemTypeMap = new int[ItemType.values().length];
        try {
            itemTypeMap[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$recycler$ItemType = itemTypeMap;
        int[] contentTypeMap = new int[ContentType.values().length];
        try {
            // ANNOUNCEMENTS is the only ContentType given label 1. The catch lets class
            // initialization finish if that constant is absent at run time.
            contentTypeMap[ContentType.ANNOUNCEMENTS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$recycler$ContentType = contentTypeMap;
    }
}
