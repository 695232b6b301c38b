/*
 * Base for every location-list row, tagging each with the ItemViewType it shows as.
 */
package app.locationpicker2;

public abstract class LocationListItem {
    public final ItemViewType type;

    public LocationListItem(ItemViewType type) {
        this.type = type;
    }
}
