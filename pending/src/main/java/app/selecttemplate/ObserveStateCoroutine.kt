/*
 * Collects every item sent on stateChannel and hands each to publish in arrival order.
 */
package app.selecttemplate

import com.mireno.app.ui.screens.notifications.activities.selecttemplate.SelectTemplateViewModel
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun SelectTemplateViewModel.observeState() {
    stateChannel.receiveAsFlow().collect {
        publish(it)
    }
}
