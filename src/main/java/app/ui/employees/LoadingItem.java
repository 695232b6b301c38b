/*
 * Loading entry; the shared INSTANCE is tagged LOADING, though the constructor accepts any kind.
 */
package app.ui.employees;

public final class LoadingItem extends KindedListItem {
    public static final LoadingItem INSTANCE = new LoadingItem(ListItemKind.LOADING);

    public LoadingItem(ListItemKind kind) {
        super(kind);
    }
}
