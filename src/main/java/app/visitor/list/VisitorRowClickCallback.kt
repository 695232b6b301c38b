package app.visitor.list

import com.mireno.app.ui.screens.visitor.fragments.visitorlist.VisitorListFragment

/**
 * The visitor list adapter's row callback (the visitor-list role of the shrinker-merged
 * AttachmentResultCallback): p1 is the adapter's current list and p2 the tapped position; a tap on
 * a row sends [VisitorClickIntent] to the list's view model.
 */
class VisitorRowClickCallback(
    private val fragment: VisitorListFragment,
) : (Any?, Any?) -> Unit {

    override fun invoke(p1: Any?, p2: Any?) {
        val list = p1 as List<*>
        val index = (p2 as Number).toInt()
        // A position no longer in the list (-1 after a removal) sends nothing.
        if (index == -1 || index >= list.size) {
            return
        }
        fragment.listViewModel.dispatchAction(
            VisitorClickIntent(
                index = index,
                listSize = list.size,
                visitor = (list[index] as VisitorItem).visitor,
            ),
        )
    }
}
