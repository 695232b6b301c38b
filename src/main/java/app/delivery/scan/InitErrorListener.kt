/*
 * Failure listeners for scan tasks that log the exception and move the scan state to the recipient
 * step while keeping the current recipient. Both classes behave the same way. The shared
 * BooleanRef lets a listener mark its task finished, so any later callback that shares the ref
 * changes nothing.
 */
package app.delivery.scan

import app.core4.LiveDataUtils
import com.google.android.gms.tasks.OnFailureListener
import com.mireno.app.ui.screens.scan.DeliveryScanViewModel
import kotlin.jvm.internal.Ref
import timber.log.Timber

class InitErrorListener(
    private val viewModel: DeliveryScanViewModel,
    private val taskCompleted: Ref.BooleanRef,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.e(e)
        if (!taskCompleted.element) {
            taskCompleted.element = true
            // withRecipient switches the type to DELIVERY_RECIPIENT; passing the existing
            // recipient leaves that field unchanged.
            viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).withRecipient(
                recipient = LiveDataUtils.requireValue(viewModel.state).recipient,
            )
        }
    }
}

class CreateDeliveryErrorListener(
    private val viewModel: DeliveryScanViewModel,
    private val taskCompleted: Ref.BooleanRef,
) : OnFailureListener {

    override fun onFailure(e: Exception) {
        Timber.e(e)
        if (!taskCompleted.element) {
            taskCompleted.element = true
            viewModel.state.value = LiveDataUtils.requireValue(viewModel.state).withRecipient(
                recipient = LiveDataUtils.requireValue(viewModel.state).recipient,
            )
        }
    }
}
