/*
 * Loading-more row of the location list, identified only by ItemViewType.LOADING_MORE.
 */
package app.locationpicker2;

public final class LoadingMoreItem extends LocationListItem {
  public static final LoadingMoreItem INSTANCE = new LoadingMoreItem(ItemViewType.LOADING_MORE);

    public LoadingMoreItem(ItemViewType type) {
        super(type);
    }
}
