package app.selectgroup

import android.view.View
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupViewModel

/**
 * Reloads the given page of groups when the error action is clicked.
 */
class GroupClickHandler(
    private val viewModel: SelectGroupViewModel,
    private val page: Int
) : (View) -> Unit {
    /**
     * Reloads the page that failed, so paging resumes where the error stopped it.
     */
    override fun invoke(view: View) {
        viewModel.loadPage(page)
    }
}
