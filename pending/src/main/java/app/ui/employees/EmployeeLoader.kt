/*
 * Fetches one page of up to 50 employee summaries for a single group and writes the result back
 * into the view model's state. The search query and page number are read from that state. Each
 * returned record is wrapped as Employee and then EmployeeListModel. Page 1 replaces the list,
 * later pages append to it, and an empty page keeps the current list and sets hasMore to false. An
 * error response or a network error goes to the view model's showError, with a QueryClickListener
 * built from retryQuery attached to the error.
 */
package app.ui.employees

import app.graphql.EmployeeData
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.directory.fragments.employeelist.EmployeeListViewModel
import com.mireno.data.legacy.models.Employee
import com.mireno.services.core.responses.EnvoyResponse
import app.models.convert.ErrorStateFactory
import app.card.StateError
import app.core4.LiveDataUtils.requireValue

class EmployeeLoader(private val viewModel: EmployeeListViewModel, private val groupId: String, private val retryQuery: String) {
    suspend operator fun invoke() {
        val state = viewModel.state().requireValue()
        val current = viewModel.state().requireValue()
        // The page size of 50 here must match the hasMore checks below; a page shorter than 50 is
        // taken as the last one.
        val response = viewModel.repository.fetchSummary(state.searchQuery, current.page, 50, arrayListOf(groupId), null)
        // Only the Success branch changes the list. The two failure branches pass different second
        // arguments (0 and 1) to their QueryClickListener and leave the state untouched.
        when (response) {
            is EnvoyResponse.Success -> {
                // The state is read again after the suspending fetch, so appending works on the
                // list as it stands once the response arrives, not as it was when the request
                // started.
                val latest = viewModel.state().requireValue()
                val list: List<EmployeeListModel> = (response.requiredResponse as EmployeeData).employees.run {
                    var previousKey: String? = latest.employeeList.firstOrNull()?.employee?.firstLetter() ?: " "
                    map { model ->
                        val employee = Employee(model)
                        val key = employee.firstLetter()
                        EmployeeListModel(employee, null)
                            .also {
                                if (key != previousKey && !employee.favorite) previousKey = key
                            }
                    }
                }
                when {
                    // Order matters: the empty check comes first. An empty later page then neither
                    // appends nor leaves hasMore true, which ends the paging.
                    list.isEmpty() -> viewModel.state()
                        .value = viewModel.state().requireValue().copy(type = EmployeeListAction.EMPLOYEES_LOADED,
                                                                       employeeList = latest.employeeList,
                                                                       hasMore = false,
                                                                       isLoading = false)
                    // For example, page 2 returning 50 items gives old list + 50 with hasMore
                    // true, while 37 items gives old list + 37 with hasMore false.
                    current.page != 1 -> viewModel.state().value =
                        viewModel.state().requireValue().copy(type = EmployeeListAction.EMPLOYEES_LOADED,
                                                              employeeList = latest.employeeList + list,
                                                              hasMore = list.size == 50,
                                                              isLoading = false)
                    else -> viewModel.state()
                        .value = viewModel.state().requireValue().copy(type = EmployeeListAction.EMPLOYEES_LOADED,
                                                                       employeeList = list,
                                                                       hasMore = list.size == 50,
                                                                       isLoading = false)
                }
            }
            is EnvoyResponse.ErrorResponse ->
                viewModel.showError(StateError(errorMetricId = R.string.metric_failed_fetch,
                                               errorViewMessageId = R.string.error_fetching_records_content,
                                               actionListener = QueryClickListener(viewModel, retryQuery, 0)))
            is EnvoyResponse.NetworkError ->
                viewModel.showError(ErrorStateFactory.networkError(QueryClickListener(viewModel, retryQuery, 1)))
        }
    }
}
