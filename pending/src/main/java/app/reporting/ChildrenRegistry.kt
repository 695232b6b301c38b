/*
 * Stores SelectedEmployee children by id in insertion order; adding an existing id replaces that
 * entry in place, and children returns a snapshot list.
 */
package app.reporting

class ChildrenRegistry : DeskSlotSelected {
    override val children: List<SelectedEmployee>
        get() = _children.values.toList()

    override fun getChild(id: Int): SelectedEmployee? {
        return _children[id]
    }

    override fun addChild(child: SelectedEmployee) {
        _children[child.id] = child
    }

    override fun removeChild(id: Int) {
        _children.remove(id)
    }

    val _children = LinkedHashMap<Int, SelectedEmployee>()
}
