package app.ui.listeners

import android.view.View
import app.shared.VisitorsFilterButton
import app.visitor.filter.VisitorFilterFragment
import app.visitor.filter2.StatusFilter
import app.visitor.filter2.StatusFilterChangedIntent
import com.mireno.app.ui.views.FilterRowView

/**
 * A status row of the visitors filter: a tap sends the row's filter, label, button index and
 * selected state to the activity-scoped filter view model, like the host rows' listeners.
 * [kind] is the caller's variant number; the visitors filter passes 1, the only one there is.
 */
class FilterRowClickListener(
    private val fragment: VisitorFilterFragment,
    private val filter: StatusFilter,
    private val row: FilterRowView,
    private val buttonIndex: VisitorsFilterButton,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.updateFilter(
            StatusFilterChangedIntent(filter, row.labelText, buttonIndex, row.currentlySelected)
        )
    }
}
