/*
 * Sends one event into the view model's event channel, suspending if the channel cannot take it
 * yet; the collector then passes it to handleIntent.
 */
package app.card.actions

import com.mireno.app.ui.screens.home.activities.card.CardViewModel

class SendIntentAction(private val viewModel: CardViewModel, private val intent: CardEvent) {
    suspend operator fun invoke() = with(viewModel) {
        eventLiveData.value.send(intent)
    }
}
