/*
 * Loading-card entry; the shared INSTANCE is tagged LOADING_CARD, though the constructor accepts
 * any kind.
 */
package app.ui.employees;

public final class LoadingCardItem extends KindedListItem {
    public static final LoadingCardItem INSTANCE = new LoadingCardItem(ListItemKind.LOADING_CARD);

    public LoadingCardItem(ListItemKind kind) {
        super(kind);
    }
}
