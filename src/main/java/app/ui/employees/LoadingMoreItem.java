/*
 * Loading-more entry; the shared INSTANCE is tagged LOADING_MORE, though the constructor accepts
 * any kind.
 */
package app.ui.employees;

public final class LoadingMoreItem extends KindedListItem {
    public static final LoadingMoreItem INSTANCE = new LoadingMoreItem(ListItemKind.LOADING_MORE);

    public LoadingMoreItem(ListItemKind kind) {
        super(kind);
    }
}
