/*
 * Footer entry; the shared INSTANCE is tagged FOOTER, though the constructor accepts any kind.
 */
package app.ui.employees;

public final class FooterItem2 extends KindedListItem {
    public static final FooterItem2 INSTANCE = new FooterItem2(ListItemKind.FOOTER);

    public FooterItem2(ListItemKind kind) {
        super(kind);
    }
}
