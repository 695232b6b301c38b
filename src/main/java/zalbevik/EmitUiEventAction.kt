package zalbevik

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel

internal class EmitUiEventAction(
    private val viewModel: ZalbeVikViewModel,
    private val event: ScheduleIntent
) {
    suspend operator fun invoke() {
        // Suspends until the channel held in listState accepts the event.
        viewModel.listState.send(event)
    }
}
