/*
 * Footer row of the location list, marked only by ItemViewType.FOOTER.
 */
package app.locationpicker2;

public final class FooterItem extends LocationListItem {
   public static final FooterItem INSTANCE = new FooterItem(ItemViewType.FOOTER);

    public FooterItem(ItemViewType type) {
        super(type);
    }
}
