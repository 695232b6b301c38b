package desk

import com.mireno.app.ui.screens.schedule.fragments.desk.DeskViewModel
import schedule.desk.DeskIntent

/**
 * Sends [intent] (the screen's init arguments) to the desk view model's intent channel.
 */
class InitDeskCoroutine(private val viewModel: DeskViewModel, private val intent: DeskIntent) {
    suspend operator fun invoke() {
        viewModel.deskIntents.send(intent)
    }
}
