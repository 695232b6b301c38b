/*
 * Turns a click on a report-issue view into an action for the fragment's view model, picking the
 * action by the index given at construction.
 */
package app.report2

import android.view.View
import com.mireno.app.ui.screens.report.fragments.reportissue.ReportIssueFragment

/**
 * Click listener for ReportIssueFragment views; the index selects the action.
 */
class ReportIssueClickListener(private val fragment: ReportIssueFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Indexes 0 and 1 both send PhotoPickEvent. Every other index, negatives included, sends
        // SubmitClickEvent.
        when(index){
            0 -> fragment.viewModel.handleAction(PhotoPickEvent)
            1 -> fragment.viewModel.handleAction(PhotoPickEvent)
            else -> fragment.viewModel.handleAction(SubmitClickEvent)
        }
    }

}
