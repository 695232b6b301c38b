package app.visitor.list

import androidx.annotation.LayoutRes
import app.autosignin.adapter.ItemViewType
import com.mireno.app.R
import app.autosignin.adapter.ListItem as AdapterListItem

/**
 * A row of the visitor list: a status or date header, the loading row, or a visitor.
 * VisitorSectionListAdapter uses the [type]'s ordinal as the view type and inflates its layout.
 */
abstract class ListItem : AdapterListItem() {
    abstract val type: ItemType

    override fun getLevel(): ItemViewType = type.level

    enum class ItemType(@LayoutRes val layoutRes: Int, val level: ItemViewType) {
        DATE_TITLE(R.layout.item_visitor_list_header, ItemViewType.DATE_HEADER),
        TITLE(R.layout.item_visitor_list_header, ItemViewType.STATUS_HEADER),
        INITIAL_LOADING(R.layout.item_visitor_list_loading, ItemViewType.INITIAL_LOADING),
        VISITOR(R.layout.item_visitor, ItemViewType.VISITOR_SHEET_ITEM),
    }
}
