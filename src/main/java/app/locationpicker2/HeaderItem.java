/*
 * Header row of the location list, carrying only ItemViewType.HEADER.
 */
package app.locationpicker2;

public final class HeaderItem extends LocationListItem {

   public static final HeaderItem INSTANCE = new HeaderItem(ItemViewType.HEADER);

    public HeaderItem(ItemViewType type) {
        super(type);
    }
}
