/*
 * Wraps three dialog actions in one no-argument function object and picks the action by kind.
 */
package attendance.help

import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.schedule.fragments.scheduling.dialog.AttendanceHelpDialog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

// kind 0 returns the dialog arguments, 1 requests a data load, anything else returns the dialog
class AttendanceHelpDialogLambda(
    val dialog: AttendanceHelpDialog,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            // Throws instead of returning null, so callers always get a Bundle.
            0 -> return dialog.arguments
                ?: throw IllegalStateException("Fragment $dialog has null arguments")

            1 -> {
                val model = dialog.viewModel
                // Sending happens inside viewModelScope because send suspends; the coroutine is
                // cancelled with the view model, and the caller gets Unit without waiting for
                // delivery.
                model.viewModelScope.launch {
                    val intentsChannel = model.secondaryLiveData
                        .value as Channel<AttendanceHelpIntent>
                    intentsChannel.send(LoadDataIntent)
                }
                return Unit
            }
        }
        return dialog
    }
}
