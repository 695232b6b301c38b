package app.autosignin.adapter

/**
 * A subtitle row identified only by its text, so rows with equal text count as the same item with
 * the same contents.
 */
data class SubTitleItem(val text: String) : ListItem() {


    override fun getLevel(): ItemViewType {
        return ItemViewType.SUB_TITLE
    }

    override fun isSameItem(item: ListItem): Boolean {
        return item is SubTitleItem && item.text == text
    }
}
