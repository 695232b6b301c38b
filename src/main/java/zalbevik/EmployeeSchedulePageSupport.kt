package zalbevik

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.SessionManager2
import app.card.StateError
import app.core4.requireValue
import app.ui.employees.EmployeeAdapter
import app.ui.employees.GroupStatus
import com.google.android.material.snackbar.Snackbar
import com.mireno.app.R
import com.mireno.app.ui.models.EmployeeListModel
import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeScheduleMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The page's employee rows: scheduled rows open the employee, invite rows pick the employee for
 * the invite; the star toggles a favorite.
 */
internal fun EmployeeSchedulePageFragment.createEmployeeAdapter(): EmployeeAdapter = EmployeeAdapter(
    mode = if (mode == EmployeeScheduleMode.SCHEDULED) GroupStatus.EMPLOYEE_SCHEDULED else GroupStatus.EMPLOYEE_INVITE,
    currentEmployeeId = (listViewModel.userManager as? SessionManager2)?.currentUser?.employeeId,
    favoritesEnabled = listViewModel.featureConfigManager.state.employeeFavoriting,
    showSignInStatus = listViewModel.featureConfigManager.state.employeeSignInStatus,
    onItemClick = { (employee, _) ->
        // An invite row is picked through the page's state (the fragment hands it to the invite component),
        // which then goes back to BASE so that a new view of the page does not pick the row again.
        if (mode == EmployeeScheduleMode.SCHEDULED) listViewModel.dispatchAction(EmployeeSelectedIntent(employee))
        else {
            listViewModel.uiState.value = listViewModel.uiState.requireValue()
                .copy(type = EmployeeListLoadType.EMPLOYEE_SELECTED, employee = employee)
            listViewModel.dispatchAction(Sentinel.INSTANCE)
        }
    },
    onFavoriteClick = { employee, _ -> listViewModel.dispatchAction(ToggleFavoriteIntent(employee)) },
)

/** Shows [employees] as the page's rows (with the list footer of [groupStatus]'s mode). */
internal fun EmployeeAdapter.updateItems(
    employees: List<EmployeeListModel>,
    groupStatus: GroupStatus,
    lastVisiblePosition: Int,
) = buildItems(null, employees, false, false)

/** Runs [block] in the lifecycle scope of the screen that holds this view; nothing when detached. */
internal fun View.launchUI(block: suspend CoroutineScope.() -> Unit) {
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch(block = block)
}

/** Shows [error] on this view with a retry button that runs [retry]. */
internal fun View.showError(error: StateError, retry: () -> Unit) {
    val title = context.getString(error.titleResId ?: R.string.generic_error)
    Snackbar.make(this, title, Snackbar.LENGTH_INDEFINITE)
        .setAction(R.string.retry) { retry() }
        .show()
}
