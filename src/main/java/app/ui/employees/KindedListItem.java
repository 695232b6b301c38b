/*
 * Base for list entries tagged with a ListItemKind fixed at construction.
 */
package app.ui.employees;

public abstract class KindedListItem {
    public final ListItemKind kind;

    public KindedListItem(ListItemKind kind) {
        this.kind = kind;
    }
}
