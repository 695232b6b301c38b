/*
 * Row shown for the no-location entry, tagged only with ItemViewType.NO_LOCATION.
 */
package app.locationpicker2;

public final class NoLocationItem extends LocationListItem {
    public static final NoLocationItem INSTANCE = new NoLocationItem(ItemViewType.NO_LOCATION);

    public NoLocationItem(ItemViewType type) {
        super(type);
    }
}
