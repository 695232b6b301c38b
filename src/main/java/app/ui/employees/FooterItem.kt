/*
 * A footer entry for a group list, of kind FOOTER_GROUP, carrying the edit permission and an
 * optional creator name. Equality and hashing use both fields, and a null name is equal only to a
 * null name.
 */
package app.ui.employees

class FooterItem(val canEdit: Boolean, val createdByName: String?) : KindedListItem(ListItemKind.FOOTER_GROUP) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FooterItem) return false

        if (canEdit != other.canEdit) return false
        if (createdByName != other.createdByName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = canEdit.hashCode()
        // The usual 31-multiplier combination; a null name adds 0, e.g. canEdit true, name null
        // gives 31 * true.hashCode().
        result = 31 * result + (createdByName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EmployeeGroupFooterItem(canEdit=$canEdit, createdByName=$createdByName)"
    }
}
