package app.selecttemplate

import Kj.z0_2
import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel

/**
 * Suspends while collecting. Each collected value goes to publish in arrival order.
 */
internal suspend fun SelectTemplateViewModel.observeState() {
    z0_2.l(stateChannel).collect {
        publish(it)
    }
}
