/*
 * Passes each value received on the listState channel to doOnStateChanged, one at a time, while
 * collection runs.
 */
package zalbevik

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun EmployeeSchedulePageViewModel.collectListState() {
    listState.receiveAsFlow().collect { doOnStateChanged(it) }
}
