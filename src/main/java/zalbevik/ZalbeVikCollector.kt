package zalbevik

import com.mireno.app.ui.screens.schedule.fragments.zalbevik.ZalbeVikViewModel
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Suspends until cancelled. With receiveAsFlow, each element reaches only one collector.
 */
internal suspend fun ZalbeVikViewModel.collectListState() {
    listState.receiveAsFlow().collect { doOnStateChanged(it) }
}
