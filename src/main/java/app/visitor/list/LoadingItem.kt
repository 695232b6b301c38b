package app.visitor.list

import app.autosignin.adapter.ListItem as AdapterListItem

/**
 * Object representing a loading indicator item in the adapter.
 *
 * This is typically used to show a loading placeholder when fetching data.
 */
object LoadingItem : ListItem() {
    override val type: ListItem.ItemType = ListItem.ItemType.INITIAL_LOADING
    /**
     * There is only one instance, so any loading item matches any other.
     */
    override fun isSameItem(item: AdapterListItem): Boolean =
        item is LoadingItem
}
