package app.autosignin.adapter

/**
 * A base for adapter rows, with view-type level, identity, and contents matching that defaults to
 * identity.
 */
abstract class ListItem {

    abstract fun getLevel(): ItemViewType

    abstract fun isSameItem(item: ListItem): Boolean

    open fun matchesItem(item: ListItem): Boolean {
        return isSameItem(item)
    }
}
