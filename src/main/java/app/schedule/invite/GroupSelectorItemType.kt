package app.schedule.invite

/**
 * Row kinds of the group selector: a group, or the trailing add-group item.
 */
enum class GroupSelectorItemType {
    GROUP_ITEM,
    ADD_GROUP_ITEM
}
