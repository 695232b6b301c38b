/*
 * Two click listeners for the recipient rows of the visitor filter screen. Each sends the view
 * model a filter change intent built from its row's label and its current selection state. One
 * listener is for all visitors and the other for my visitors.
 */
package app.visitor.filter

import android.view.View
import app.shared.VisitorsFilterButton as RecipientType
import app.visitor.filter2.HostFilter
import app.visitor.filter2.RecipientFilterChangedIntent

class VisitorFilterClickListener(
    private val fragment: VisitorFilterFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        // currentlySelected is read when the intent is built, before the view model handles the
        // update.
        fragment.viewModel.updateFilter(
            RecipientFilterChangedIntent(
                HostFilter.ALL_VISITORS,
                fragment.binding.allVisitors.labelText,
                RecipientType.ALL_VISITORS,
                fragment.binding.allVisitors.currentlySelected
            )
        )
    }
}

class ElementTappedClickListener(private val fragment: VisitorFilterFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        with(fragment) {
            viewModel.updateFilter(
                RecipientFilterChangedIntent(
                    HostFilter.MY_VISITORS,
                    binding.myVisitors.labelText,
                    RecipientType.MY_VISITORS,
                    binding.myVisitors.currentlySelected
                )
            )
        }
    }
}
