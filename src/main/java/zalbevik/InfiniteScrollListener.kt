/*
 * Watches list scrolling to request the next page and to report the last fully visible row for the
 * footer text.
 */
package zalbevik

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core4.requireValue
import app.schedule.invite.ShowFooterTextIntent

internal class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val viewModel: EmployeeSchedulePageFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutManager.itemCount
        val pastVisibleItems = layoutManager.findFirstVisibleItemPosition()
        val lastItemIndexPosition = layoutManager.findLastCompletelyVisibleItemPosition()

        val employeeListViewModel = viewModel.listViewModel
        // Paging runs only when no initial or further load is in progress, more pages remain and
        // the list has rows, so scroll callbacks add no request while the state reads
        // LOADING_MORE.
        if (!(employeeListViewModel.uiState.requireValue().type == EmployeeListLoadType.INITIAL_LOADING ||
                    employeeListViewModel.uiState.requireValue().type == EmployeeListLoadType.LOADING_MORE ||
                    employeeListViewModel.uiState.requireValue().hasMorePages.not()) &&
            totalItemCount > 0
        ) {

            // Load the next page once the list is within 30 items of its end.
            if (totalItemCount - 30 < pastVisibleItems + visibleItemCount) {
                employeeListViewModel.dispatchAction(
                    LoadScheduledEmployeesIntent(
                        viewModel.mode,
                        isForceRefresh = false
                    )
                )
            }
        }

        // NO_POSITION means no row is fully visible, so no footer update is sent.
        if (lastItemIndexPosition != RecyclerView.NO_POSITION) {
            viewModel.scheduledInviteViewModel.handleIntent(
                ShowFooterTextIntent(viewModel.mode, true, lastItemIndexPosition)
            )
        }
    }
}
