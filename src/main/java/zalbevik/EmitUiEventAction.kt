/*
 * Sends the given schedule intent into the view model's listState channel; invoking it requires a
 * coroutine.
 */
package zalbevik

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.EmployeeSchedulePageViewModel

internal class EmitUiEventAction(
    private val viewModel: EmployeeSchedulePageViewModel,
    private val event: ScheduleIntent
) {
    suspend operator fun invoke() {
        viewModel.listState.send(event)
    }
}
